package app.map

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

// Writes the current time into the clock state once a second, forever.
internal class ClockTickCoroutine(private val clock: MutableLongState) {
    suspend fun run() {
        // The loop never ends by itself, so it stops only when its coroutine is cancelled.
        while (true) {
            clock.longValue = System.currentTimeMillis()
            delay(1_000L)
        }
    }
}
