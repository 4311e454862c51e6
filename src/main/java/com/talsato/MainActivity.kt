/*
 * The app's single screen. It holds three lazily built view models, a shared launcher for the
 * external RTL-SDR driver, a receiver for the service's exit broadcast, and a relay from map state
 * to the scanner. onCreate wires these in order: receiver, intent handling, driver launchers,
 * relay, then content. The relay runs in lifecycleScope, so it is cancelled when the activity is
 * destroyed. onDestroy undoes the receiver registration.
 */
package com.talsato

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.driver.DriverCallback
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.map.StateFlowObserver
import app.ui.ActivityGetter
import app.ui.MainContent
import com.talsato.service.ScanForegroundService
import kotlinx.coroutines.launch

/** The app's one activity: holds the view models and shows the main screen. */
class MainActivity : ComponentActivity() {

    /**
     * Each view model takes three consecutive producer numbers (store, factory, extras), so their
     * first numbers are three apart: 0, 3, 6.
     */
    val sensorViewModel: Lazy<SensorViewModel> = lazyViewModel(0)
    val mapViewModel: Lazy<MapViewModel> = lazyViewModel(3)
    val scannerViewModel: Lazy<ScannerViewModel> = lazyViewModel(6)
    val intentHandler = IntentHandler(this)

    /** Starts the RTL-SDR driver app; its result goes back to the SDR mode that asked. */
    private val driverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The launcher is created at construction, before STARTED, as registerForActivityResult
        // requires. Every driver result, whichever SDR mode started the driver, passes through
        // here.
        DriverCallback(this, 0).handleResult(it)
    }

    /** The service's exit action ends the app here. */
    private val exitReceiver = object : BroadcastReceiver() {
        // finishAndRemoveTask also drops the task from recents, so the app does not linger there
        // after exit.
        override fun onReceive(context: Context, intent: Intent) = finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering ACTION_EXIT. This registration
        // must stay paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(
            this, exitReceiver, IntentFilter(ScanForegroundService.ACTION_EXIT), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // The launching intent is handled here and later ones through the listener. A tile tap
        // therefore opens the HUD both on a cold start and when the activity is already running.
        intentHandler.onNewIntent(intent)
        addOnNewIntentListener { intentHandler.onNewIntent(it) }
        val launch: (Intent) -> Unit = { driverLauncher.launch(it) }
        // Reading value here builds the scanner view model. All six SDR modes share one launcher,
        // so a single registration serves them.
        with(scannerViewModel.value) {
            adsb.driverLauncher = launch
            cubeSat.driverLauncher = launch
            orbcomm.driverLauncher = launch
            fmRds.driverLauncher = launch
            aprsSdr.driverLauncher = launch
            waterfallSdr.driverLauncher = launch
        }
        // The mesh page's drone switch sets the map state's flag; the relay hands it to the scanner.
        lifecycleScope.launch { StateFlowObserver(mapViewModel.value, scannerViewModel.value)(this) }
        // setContent comes last, after the driver launchers have been assigned.
        setContent { MainContent(this, 1)() }
    }

    override fun onDestroy() {
        // Every onCreate registers the receiver again, so skipping this unregister would leave the
        // old registration behind.
        unregisterReceiver(exitReceiver)
        super.onDestroy()
    }

    /** What `by viewModels()` builds, with ActivityGetter's producers [first], [first]+1, [first]+2. */
    private inline fun <reified VM : ViewModel> lazyViewModel(first: Int): Lazy<VM> = ViewModelLazy(
        VM::class,
        { ActivityGetter(this, first)() as ViewModelStore },
        { ActivityGetter(this, first + 1)() as ViewModelProvider.Factory },
        { ActivityGetter(this, first + 2)() as CreationExtras },
    )

    companion object {
        /** Opens the app on its heads-up display (the quick-settings tile). */
        const val ACTION_HUD = "com.talsato.action.HUD"
    }
}
