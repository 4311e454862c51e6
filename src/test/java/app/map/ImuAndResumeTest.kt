package app.map

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.talsato.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IMU page's WT901 switch (ConnectionToggleAction) and the refresh on resume (ViewModelRefreshJob). */
@RunWith(RobolectricTestRunner::class)
class ImuAndResumeTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp()).around(compose)

    @Test
    fun autoConnectSwitchIsSavedAndShown() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("IMU/INS").performClick()
        compose.onNodeWithTag("WT901 auto-connect").performClick()
        compose.waitForIdle()
        assertTrue(app.getSharedPreferences("talsato_config", 0).getBoolean("witmotion_auto_connect", false))
        assertTrue(compose.activity.sensorViewModel.value.stateFlow.value.witAutoConnect)
        compose.onNodeWithTag("WT901 auto-connect").performClick()
        compose.waitForIdle()
        assertEquals(false, app.getSharedPreferences("talsato_config", 0).getBoolean("witmotion_auto_connect", true))
    }

    @Test
    fun resumeReadsWhetherLocationsMayBeMocked() {
        compose.waitUntil(5000) { compose.activity.mapViewModel.value.uiState.value.mockLocationAllowed }
    }
}
