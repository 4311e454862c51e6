/*
 * Supplies fixed label texts and icons as composable lambdas for other composables to take as slot
 * parameters. Each lambda is built once, when the object is first accessed, and every read returns
 * that same instance. Callers therefore pass an unchanged parameter across recompositions instead
 * of a fresh lambda each time, and none of the lambdas take arguments or hold state.
 */
package app.map

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Shared composable lambdas for the labels and icons used across the screens.
 */
object ComposableLambdas {
    val MhzLabelLambda: @Composable () -> Unit = { Text("MHz") }
    /**
     * Tinted with AppColors.text, so it keeps that color whatever content color surrounds it.
     */
    val CloseFullScreenLambda: @Composable () -> Unit = { Icon(Icons.Filled.CloseFullscreen, "Close full screen", tint = AppColors.text) }
    val SdrModeLabelLambda: @Composable () -> Unit = { Text("SDR Mode") }
    val MhzLabelLambda2: @Composable () -> Unit = { Text("MHz") }
    val RadioIpLabelLambda: @Composable () -> Unit = { Text("Radio IP") }
    val RadioIpLabelLambda2: @Composable () -> Unit = { Text("Radio IP") }
    val TcpHostLabelLambda: @Composable () -> Unit = { Text("rtl_tcp Host") }
    val PortLabelLambda: @Composable () -> Unit = { Text("Port") }
    val TcpPortLabelLambda: @Composable () -> Unit = { Text("TCP port") }
    val NoPairedDevicesLambda: @Composable () -> Unit = { Text("No paired devices found") }
    val RadioLabelLambda: @Composable () -> Unit = { Text("Radio") }
    val RadioLabelLambda2: @Composable () -> Unit = { Text("Radio") }
    /**
     * Color and style are read from MaterialTheme when the lambda runs, so this hint follows
     * whichever theme encloses the caller, unlike the icons tinted with AppColors.
     */
    val NoGaldevelRadiosLambda: @Composable () -> Unit = {
        Text(
            "No Galdevel radios found on this network",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    val NoMeshCoreRadiosLambda: @Composable () -> Unit = {
        Text(
            "No MeshCore radios advertising nearby",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    val NameLabelLambda: @Composable () -> Unit = { Text("Name") }
    /**
     * The shown coordinates are a fixed string, not derived from any position.
     */
    val CoordinatesLabelLambda: @Composable () -> Unit = { Text("17T NJ 37245 13445") }
    val NameOptionalLabelLambda: @Composable () -> Unit = { Text("Name (optional)") }
    val PositionLabelLambda: @Composable () -> Unit = { Text("Position") }
    val DeleteDriveLambda: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Delete this drive", tint = AppColors.mauve) }
    /**
     * No tint is given, so Icon falls back to the content color where it is placed; the same holds
     * for the flag and zoom icons.
     */
    val TrailingIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.MyLocation, "Your location") }
    val WaypointsLambda: @Composable () -> Unit = { Icon(Icons.Filled.Flag, "Waypoints and measurement") }
    /**
     * A null content description marks the check mark as decorative, so accessibility services
     * skip it; the 18 dp size overrides Icon's default size.
     */
    val AccentIconLambda: @Composable () -> Unit = { Icon(Icons.Filled.Check, null, modifier = Modifier.size(18.dp), tint = AppColors.accent) }
    /**
     * The auto-mirrored arrow flips in right-to-left layouts so it still points back.
     */
    val BackIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = AppColors.accent) }
    val ZoomInLambda: @Composable () -> Unit = { Icon(Icons.Filled.Add, "Zoom in") }
    val ZoomOutLambda: @Composable () -> Unit = { Icon(Icons.Filled.Remove, "Zoom out") }
    val ExpandWaterfallLambda: @Composable () -> Unit = { Icon(Icons.Filled.Fullscreen, "Expand waterfall", tint = AppColors.text) }
}
