/*
 * Negative input clamps to 0 and minutes truncate, so 119 gives "1 min" and 3900 gives "1 h 05
 * min".
 */
package com.talsato.location

/** A duration in whole seconds as "45 s", "12 min" or "1 h 05 min". */
fun formatDuration(seconds: Long): String {
    val s = seconds.coerceAtLeast(0)
    return when {
        s < 60 -> "$s s"
        s < 3600 -> "${s / 60} min"
        else -> "%d h %02d min".format(s / 3600, s % 3600 / 60)
    }
}
