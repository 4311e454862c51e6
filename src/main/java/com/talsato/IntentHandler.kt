/*
 * Routes intents delivered to MainActivity. Only ACTION_HUD changes state; every other action is
 * ignored.
 */
package com.talsato

import android.content.Intent
import kotlinx.coroutines.flow.update

/** Acts on the intents that start or return to [MainActivity]: the quick-settings tile opens the HUD. */
class IntentHandler(private val activity: MainActivity) {
    fun onNewIntent(intent: Intent) {
        if (intent.action == MainActivity.ACTION_HUD) {
            // update applies the copy atomically, so a concurrent change to another field of the
            // state is kept.
            activity.mapViewModel.value.uiState.update { it.copy(hudOpen = true) }
        }
    }
}
