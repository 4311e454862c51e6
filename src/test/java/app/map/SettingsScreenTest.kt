package app.map

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.screen.scanPermissions
import com.talsato.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings pages, driven from the main screen of the started app. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = shadowOf(app).grantPermissions(*scanPermissions().toTypedArray())
    }).around(compose)

    private val prefs get() = app.getSharedPreferences("talsato_config", 0)

    private fun openPage(title: String) {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun keepScreenOnSwitchIsSavedAndKeepsTheScreenOn() {
        openPage("Display")
        compose.onNodeWithTag("Keep screen on").performClick()
        compose.onNodeWithTag("Keep screen on").assertIsOn()
        assertTrue(prefs.getBoolean("keep_screen_on", false))
        assertTrue(compose.activity.mapViewModel.value.uiState.value.keepScreenOn)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        val content = compose.activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        assertTrue((content.getChildAt(0) as android.view.ViewGroup).getChildAt(0).keepScreenOn)
    }
}
