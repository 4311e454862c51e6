package app.map

import u.C
import u.E_2

class RefreshJob(val map: E_2) {
    suspend fun run() {
        // Same call as the poll job but with selector 6.
        C.g(map, 6)
    }
}
