package app.permissions

import android.content.Context
import androidx.core.content.ContextCompat

/** One runtime permission of the app; [check] reads its current grant state. */
class PermissionCallback(val permission: String, private val context: Context) {
    fun check(): Int = ContextCompat.checkSelfPermission(context, permission)
}
