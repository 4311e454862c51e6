/*
 * Turns off location following as soon as a drag moves, and returns false so the event stays
 * unconsumed and the view still receives it.
 */
package app.map

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.MutableState

class FollowLocationTouchListener(
    val followLocation: MutableState<Boolean>
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) followLocation.value = false
        return false
    }
}
