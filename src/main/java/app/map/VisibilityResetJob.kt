/*
 * When the flag is true, waits 1200 ms and then sets it to false. When it is false, returns at
 * once.
 */
package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class VisibilityResetJob(val visible: MutableState<Boolean>) {
    suspend fun run() {
        if (visible.value) {
            delay(1200L)
            visible.value = false
        }
    }
}
