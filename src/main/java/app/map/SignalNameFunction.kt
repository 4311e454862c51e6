/*
 * Acts as a two-argument function that either composes the last-seen row for a text and timestamp
 * (kind 0) or stamps an AdsbSignal with the timestamp (kind 1). Kind 1 keeps all other fields of
 * an existing signal, and for null input it starts from a new AdsbSignal built from text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import com.talsato.model.AdsbSignal
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.compose

class SignalNameFunction private constructor(
    val kind: Int,
    val text: String,
    val timestamp: Long
) : Function2<Any?, Any?, Any?> {
    constructor(timestamp: Long, unused: Int, text: String) : this(0, text, timestamp)
    constructor(timestamp: Long, text: String) : this(1, text, timestamp)

    override fun invoke(a: Any?, b: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = a as Composer
                (b as Number).toInt()
                updateChangedFlags(1)
                composer.compose { AdsbScreen.lastSeenRow(text, timestamp) }
                Unit
            }
            else -> {
                val s = a as String
                val signal = b as AdsbSignal?
                (signal ?: AdsbSignal(text)).copy(timestamp = timestamp)
            }
        }
    }
}
