package app.ui

import androidx.compose.runtime.Composable
import app.screen.MainScreen
import app.theme.AppTheme
import com.talsato.MainActivity

/** Содержимое окна: при index 0 — главный экран, иначе тот же экран внутри темы. */
class MainContent(private val activity: MainActivity, private val index: Int) {
    @Composable
    operator fun invoke() {
        // Any index other than 0 wraps the index 0 content in AppTheme, so nesting stops after one
        // level.
        when (index) {
            0 -> MainScreen(activity.sensorViewModel.value, activity.mapViewModel.value, activity.scannerViewModel.value)
            else -> AppTheme { MainContent(activity, 0)() }
        }
    }
}
