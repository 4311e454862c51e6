package app.map

import u.C
import u.E_2

class PollJob(val map: E_2) {
    suspend fun run() {
        // Passes the map with the selector 5; other jobs share this call with a different
        // selector.
        C.g(map, 5)
    }
}
