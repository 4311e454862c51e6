package app.map

import app.location.tasks.ScannerViewModel as MainViewModel
import app.location.tasks.SignalUiState as SettingsState
import app.radio.FmSweepTask
import kotlinx.coroutines.flow.update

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
            0 -> viewModel.connectMeshCoreTcp(settings.meshCoreWifiHost, settings.meshCoreWifiPort, false)
            1 -> viewModel.connectMeshCoreBle(settings.meshCoreBleAddress, false)
            2 -> viewModel.connectUsb()
            3 -> viewModel.connectGaldevelBle(settings.meshBleDeviceAddress)
            // The port is read from the live settings state, not from the captured settings.
            4 -> viewModel.connectGaldevelTcp(settings.meshWifiHost, viewModel.state.value.meshWifiPort, true)
            else -> {
                // Decided by the captured settings flag, while the sweeper's own flag guards
                // against a double stop or start.
                if (settings.fmRdsSweepActive) {
                    val sweeper = viewModel.fmRds
                    if (sweeper.sweeping) {
                        // Setting cancelled before interrupting lets the task see it should stop
                        // even if the interrupt is missed.
                        sweeper.cancelled = true
                        sweeper.sweepThread?.interrupt()
                        sweeper.sweepThread = null
                    }
                } else {
                    val sweeper = viewModel.fmRds
                    // A sweep starts only when none is running and the tuner is ready; otherwise
                    // the tap does nothing.
                    if (!sweeper.sweeping && sweeper.streaming) {
                        sweeper.sweeping = true
                        viewModel.state.update { it.copy(fmRdsSweepProgress = 0.0, fmRdsSweepCurrentHz = 0L) }
                        // The new generation lets a task started earlier recognise it is stale.
                        val generation = sweeper.sweepGeneration.incrementAndGet()
                        val thread = Thread(FmSweepTask(sweeper, generation, 0), "FmRdsSweep")
                        thread.start()
                        // Stored after start so a later stop can interrupt this thread.
                        sweeper.sweepThread = thread
                        sweeper.publish(true)
                    }
                }
            }
        }
    }
}
