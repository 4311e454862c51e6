/*
 * Decides what the app's root shows and keeps its side effects in step with the lifecycle and the
 * settings. A granted flag is computed from the permission list and rechecked after each
 * permission request and on every resume. While it is false only the welcome screen is composed.
 * Once it is true, the branch asks for notifications, starts the scan service, starts locating and
 * shows the shell. Screen-on and display-unit choices are read from the map and IMU state on every
 * recomposition and passed down through composition locals.
 */
package app.screen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SettingsInputAntenna
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.map.ShellScreens
import app.map.ViewModelRefreshJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.map.scanScreen
import app.map.LauncherLaunchTask
import app.permissions.PermissionCallback
import app.theme.AppColors
import app.theme.LocalAngleUnit
import app.theme.LocalCoordFormat
import app.theme.LocalUnitSystem
import app.ui.DefaultFalseProvider
import app.ui.GrantPermissionButtonContent
import app.ui.ScanServiceStarter
import app.ui.StartScanServiceAction

/** The runtime permissions the scan needs on this release. */
fun scanPermissions(): List<String> = buildList {
    add(Manifest.permission.ACCESS_FINE_LOCATION)
    add(Manifest.permission.ACCESS_COARSE_LOCATION)
    add(Manifest.permission.READ_PHONE_STATE)
    add(Manifest.permission.ACCESS_WIFI_STATE)
    add(Manifest.permission.CHANGE_WIFI_STATE)
    // The Bluetooth scan and connect permissions are runtime permissions only from API 31, so they
    // are added only there.
    if (Build.VERSION.SDK_INT >= 31) {
        add(Manifest.permission.BLUETOOTH_SCAN)
        add(Manifest.permission.BLUETOOTH_CONNECT)
    }
    // NEARBY_WIFI_DEVICES is requested only from API 33.
    if (Build.VERSION.SDK_INT >= 33) {
        add(Manifest.permission.NEARBY_WIFI_DEVICES)
    }
}

/**
 * Every permission must be granted; one denied entry keeps the welcome screen up.
 */
private fun allGranted(context: Context, permissions: List<String>) =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * The app's root: keeps the screen on while tracking, recording or calibrating, asks for the scan
 * permissions on the welcome screen, and once they are granted starts the scan service and shows
 * the scan screen, with the display units of the settings provided to everything below.
 */
@Composable
fun MainScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    val uiState by mapViewModel.uiState.collectAsState()
    val imu by sensorViewModel.stateFlow.collectAsState()
    val view = LocalView.current
    // Any one of the four conditions keeps the screen on.
    val keepScreenOn = uiState.keepScreenOn || uiState.isLocating || uiState.recording || imu.compassGuideOpen
    // The effect is keyed on the flag, so it is disposed and rerun when the flag changes.
    // onDispose clears the flag, the new run sets it again, and leaving the screen always turns it
    // off.
    DisposableEffect(view, keepScreenOn) {
        view.keepScreenOn = keepScreenOn
        onDispose { view.keepScreenOn = false }
    }

    val context = LocalContext.current
    val permissions = remember { scanPermissions() }
    // Starts from the current grant state, so a user who has already granted everything never sees
    // the welcome screen.
    var granted by remember { mutableStateOf(allGranted(context, permissions)) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The result map is not used; the whole list is checked again, so a partial grant still
        // counts as not granted.
        granted = allGranted(context, permissions)
    }
    // Permissions granted or revoked in the system settings count when the app comes back, and so
    // do the mock-location app and the GNSS blackout (ViewModelRefreshJob).
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                granted = allGranted(context, permissions)
                @Suppress("UNCHECKED_CAST")
                mapViewModel.viewModelScope.launch(block = ViewModelRefreshJob(mapViewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    CompositionLocalProvider(
        LocalUnitSystem provides uiState.unitSystem,
        LocalCoordFormat provides uiState.coordFormat,
        LocalAngleUnit provides uiState.angleUnit,
    ) {
        // Flipping granted swaps the whole tree: the effects below start when it becomes true and
        // are cancelled if a resume finds a permission revoked.
        if (granted) {
            if (Build.VERSION.SDK_INT >= 33) {
                // Notifications are asked for once, after the scan permissions.
                val notifications = remember { PermissionCallback(Manifest.permission.POST_NOTIFICATIONS, context) }
                // rememberSaveable keeps this across activity recreation, so the notification
                // request is made only once.
                var requested by rememberSaveable { DefaultFalseProvider() }
                var notificationsGranted by remember { mutableStateOf(notifications.check()) }
                val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                    notificationsGranted = notifications.check()
                }
                // The launcher is assigned on every composition, so the callback object always
                // holds the current one.
                notifications.launcher = notificationLauncher
                LaunchedEffect(Unit) {
                    if (!requested) {
                        requested = true
                        @Suppress("UNCHECKED_CAST")
                        (LauncherLaunchTask(notifications, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
                // Keyed on notificationsGranted, so this runs once at first and again whenever the
                // notification grant changes.
                LaunchedEffect(notificationsGranted) { StartScanServiceAction(notifications, context)(this) }
            }
            // Runs once each time the granted branch enters composition; the scan service is
            // started before locating begins.
            LaunchedEffect(Unit) {
                ScanServiceStarter(context, scannerViewModel, sensorViewModel)(this)
                mapViewModel.startLocating(scannerViewModel)
            }
            ShellScreens(sensorViewModel, mapViewModel, scannerViewModel) { scanScreen(sensorViewModel, mapViewModel, scannerViewModel) }
        } else {
            // The whole list is requested at once; the result is handled by the launcher above.
            WelcomeScreen { launcher.launch(permissions.toTypedArray()) }
        }
    }
}

/** Shown until the scan permissions are granted; [onContinue] asks for them. */
@Composable
fun WelcomeScreen(onContinue: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.dark).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Filled.SettingsInputAntenna, contentDescription = null, modifier = Modifier.size(80.dp), tint = AppColors.accent)
        Spacer(Modifier.height(24.dp))
        Text("TalsaTo", color = AppColors.accent, style = MaterialTheme.typography.headlineLarge)
        Spacer(Modifier.height(8.dp))
        Text("Signals of Opportunity Navigation", color = AppColors.muted, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(32.dp))
        Text(
            "TalsaTo needs access to location, WiFi, and Bluetooth to scan for navigation signals in your environment.",
            color = AppColors.muted,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // The button only calls onContinue; the permission request and the result check live in
        // MainScreen.
        Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.dark),
            content = GrantPermissionButtonContent,
        )
    }
}
