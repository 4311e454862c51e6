/*
 * Sets the icon appearance of the status and navigation bars from a DisposableEffect. invoke
 * builds a WindowInsetsControllerCompat for the view's window and hands it to the returned
 * SystemBarsDisposal.
 */
package app.map

import android.app.Activity
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

// Unless hidden, makes the bar icons dark on a light theme; the navigation bar only when
// lightNavigationBars is set.
class SystemBarsEffect(
    private val view: View,
    private val hidden: Boolean,
    private val darkTheme: Boolean,
    private val lightNavigationBars: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // This is null when the view's context is not itself an Activity, for example a
        // ContextWrapper. In that case nothing is changed and a null controller is passed on.
        val appearance =
            (view.context as? Activity)
                ?.window
                ?.let { window ->
                    WindowInsetsControllerCompat(window, view)
                }
        if (!hidden) {
            appearance?.isAppearanceLightStatusBars = !darkTheme
            appearance?.isAppearanceLightNavigationBars = lightNavigationBars && !darkTheme
        }
        return SystemBarsDisposal(appearance, 1)
    }
}
