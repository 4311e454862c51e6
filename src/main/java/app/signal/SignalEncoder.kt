/*
 * Maps a permission check result to whether the scan service may start.
 */
package app.signal

import android.content.pm.PackageManager

object SignalEncoder {
    /** Whether a permission check result lets the scan service start. */
    fun canStart(checkResult: Int): Boolean = checkResult == PackageManager.PERMISSION_GRANTED
}
