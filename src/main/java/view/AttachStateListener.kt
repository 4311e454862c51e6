/*
 * Reacts to a view being attached to or detached from a window, with kind choosing how target is
 * cast and handled. For kind 0, an AccessibilityHelper's accessibility and touch-exploration
 * listeners and its content-capture session are set up on attach and cleared on detach. Kind 1
 * disposes a BackendQueryStatus on detach unless an ancestor is tagged. Any other kind only acts
 * on detach, where it unregisters this listener and calls c(null) on the target.
 */
package view

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import c2.r0_2
import com.talsato.R
import compat.Api29Impl
import compat.Api30Impl
import text.FontResolver

class AttachStateListener(
    val target: Any,
    val kind: Int,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                val helper = target as AccessibilityHelper
                val manager: AccessibilityManager = helper.accessibilityManager
                manager.addAccessibilityStateChangeListener(helper.accessibilityStateListener)
                manager.addTouchExplorationStateChangeListener(helper.touchExplorationListener)
                // Content capture is used only from API 29, and its importance is set only from
                // API 30; below 29 the session is null.
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 30) {
                    Api30Impl.setImportantForContentCapture(v, 1)
                }
                val session = if (sdk >= 29) Api29Impl.getContentCaptureSession(v) else null
                helper.contentCaptureSession = if (session != null) FontResolver(20, session, v) else null
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {
                val helper = target as AccessibilityHelper
                // Work posted on the host is cancelled before the listeners are removed.
                helper.host.removeCallbacks(helper.pendingTask)
                val manager: AccessibilityManager = helper.accessibilityManager
                manager.removeAccessibilityStateChangeListener(helper.accessibilityStateListener)
                manager.removeTouchExplorationStateChangeListener(helper.touchExplorationListener)
                helper.contentCaptureSession = null
            }
            1 -> {
                val o = target as BackendQueryStatus
                // Keep the view alive while any ancestor view carries the tag.
                val windowOpen = generateSequence(o.parent) { it.parent }.any {
                    // A missing or non-Boolean tag counts as false.
                    it is View && ((it.getTag(R.id.data_urgent) as? Boolean) ?: false)
                }
                if (!windowOpen) o.dispose()
            }
            else -> { v.removeOnAttachStateChangeListener(this); (target as r0_2).c(null) }
        }
    }
}
