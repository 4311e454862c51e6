package app.map

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.location.tasks.MapViewModel
import com.talsato.location.DriveSummary

/** Exports the networks of a drive to [p3] and posts the outcome to [resultHolder]. */
internal suspend fun exportDriveNetworks(
    p1: MapViewModel,
    p2: DriveSummary,
    p3: Uri,
    resultHolder: MutableState<String>,
) {
    // The drive is exported by its id, not by the summary object.
    val driveId = p2.id
    val result =
        p1.exportNetworks(driveId, p3)
    val exception = result.exceptionOrNull()
    // A failure shows the exception message, which may read "null" if the exception has none. On
    // success count comes from getOrNull.
    resultHolder.value = if (exception == null) {
        val count = result.getOrNull()

        "Exported $count networks"
    } else {
        "Export failed: ${exception.message}"
    }
}
