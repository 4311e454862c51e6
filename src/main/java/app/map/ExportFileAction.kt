/*
 * Starts an activity-result launcher with a file name built from the drive summary's id, using the
 * .gpx extension for caseIndex 0 and .csv for any other value.
 */
package app.map

import androidx.activity.compose.ManagedActivityResultLauncher
import com.talsato.location.DriveSummary
import kotlin.jvm.internal.Lambda

class ExportFileAction(
    val launcher: ManagedActivityResultLauncher<String, *>,
    val item: DriveSummary,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        if (caseIndex == 0) {
            launcher.launch("roadlog-" + item.id + ".gpx")
            return Unit
        } else {
            launcher.launch("roadlog-" + item.id + ".csv")
            return Unit
        }
    }
}
