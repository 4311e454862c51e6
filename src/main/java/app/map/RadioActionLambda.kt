package app.map

import app.model.MainViewModel
import app.model.SettingsState
import app.radio.FmSweepTask

/** Runs a radio connection action or toggles the FM RDS sweep. */
internal class RadioActionLambda(
    private val kind: Int,
    private val settings: SettingsState,
    private val viewModel: MainViewModel,
) : () -> Unit {
    /**
     * The two-argument form defaults to kind 5, the FM sweep toggle.
     */
    constructor(settings: SettingsState, viewModel: MainViewModel) : this(5, settings, viewModel)

    override fun invoke() {
        when (kind) {
            0 -> viewModel.applyCallbackKeys(settings.callbackKeyA, settings.callbackKeyB, false)
            1 -> viewModel.connectMeshCore(settings.meshCoreBleAddress, false)
            2 -> viewModel.connectSerial(settings.serialPortName, settings.serialBaudRate, false)
            3 -> viewModel.connectMeshBle(settings.meshBleDeviceAddress)
            // The port is read from the live settings state, not from the captured settings.
            4 -> viewModel.connectMeshWifi(settings.meshWifiHost, viewModel.settingsState.value.meshWifiPort)
            else -> {
                // Decided by the captured settings flag, while the sweeper's own flag guards
                // against a double stop or start.
                if (settings.fmSweepRunning) {
                    val sweeper = viewModel.fmSweeper
                    if (sweeper.sweeping) {
                        // Clearing the flag before interrupting lets the task see it should stop
                        // even if the interrupt is missed.
                        sweeper.sweeping = false
                        sweeper.sweepThread?.interrupt()
                        sweeper.sweepThread = null
                    }
                } else {
                    val sweeper = viewModel.fmSweeper
                    // A sweep starts only when none is running and the tuner is ready; otherwise
                    // the tap does nothing.
                    if (!sweeper.sweeping && sweeper.tunerReady) {
                        sweeper.sweeping = true
                        sweeper.progress = 0.0
                        sweeper.lastResult = null
                        // The new generation lets a task started earlier recognise it is stale.
                        val generation = sweeper.generation.incrementAndGet()
                        val thread = Thread(FmSweepTask(sweeper, generation, 0), "FmRdsSweep")
                        thread.start()
                        // Stored after start so a later stop can interrupt this thread.
                        sweeper.sweepThread = thread
                        sweeper.notifyStateChanged(true)
                    }
                }
            }
        }
    }
}
