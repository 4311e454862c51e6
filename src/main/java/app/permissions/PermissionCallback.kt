/*
 * Holds one permission name with the Context used to query it, plus a launcher that stays null
 * until assigned.
 */
package app.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/** One runtime permission of the app; [check] reads its current grant state. */
class PermissionCallback(val permission: String, private val context: Context) {
    /** Asks for [permission]; LauncherLaunchTask launches it when [check] is not granted. */
    var launcher: ActivityResultLauncher<String>? = null
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, read fresh on every call.
     */
    fun check(): Int = ContextCompat.checkSelfPermission(context, permission)
}
