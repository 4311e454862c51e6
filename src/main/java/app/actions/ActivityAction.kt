/*
 * Wraps a dialog's visibility state and an optional activity into a callable that runs on confirm.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.talsato.service.ScanForegroundService

/**
 * The shutdown dialog's confirm action (kind 8 of the merged action lambdas): hides the dialog,
 * then sends EXIT to the scan service, which ends the app; without an activity only the dialog
 * closes.
 */
class ActivityAction(val kind: Int, private val activity: Activity?, private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
        // The explicit intent names the service class and carries ACTION_EXIT; startService hands
        // it to that service, starting it if needed.
        activity?.startService(Intent(activity, ScanForegroundService::class.java).setAction(ScanForegroundService.ACTION_EXIT))
    }
}
