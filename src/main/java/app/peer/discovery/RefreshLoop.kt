/*
 * Repeats refresh rounds until the coroutine is cancelled, waiting 1.5 s after each round
 * finishes, so rounds from this loop never overlap.
 */
package app.peer.discovery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class RefreshLoop(private val registry: PeerRegistry) {
    suspend fun CoroutineScope.loop() {
        while (isActive) {
            registry.refreshAll()
            delay(1500)
        }
    }
}
