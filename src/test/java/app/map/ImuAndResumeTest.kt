/*
 * Checks three paths through MainActivity's sensor and map view models under Robolectric: a
 * settings switch saved to shared preferences, a walking speed derived from simulated
 * accelerometer steps, and a flag read when the activity resumes. The outer StartedApp rule adds a
 * shadow accelerometer to the SensorManager before the compose rule launches the activity, so the
 * app can register a listener on it.
 */
package app.map

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The IMU page's WT901 switch (ConnectionToggleAction), its walking speed and the refresh on resume (ViewModelRefreshJob). */
@RunWith(RobolectricTestRunner::class)
class ImuAndResumeTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartedApp { shadowOf(sensors(it)).addSensor(accelerometer) }).around(compose)
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private fun sensors(app: Application) = app.getSystemService(SensorManager::class.java)

    @Test
    fun autoConnectSwitchIsSavedAndShown() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("IMU/INS").performClick()
        compose.onNodeWithTag("WT901 auto-connect").performClick()
        compose.waitForIdle()
        // The switch writes its key to the config preferences and mirrors it in the sensor view
        // model state.
        assertTrue(app.getSharedPreferences("talsato_config", 0).getBoolean("witmotion_auto_connect", false))
        assertTrue(compose.activity.sensorViewModel.value.stateFlow.value.witAutoConnect)
        compose.onNodeWithTag("WT901 auto-connect").performClick()
        compose.waitForIdle()
        // The default of true makes this assertion fail unless the key was really written as
        // false.
        assertEquals(false, app.getSharedPreferences("talsato_config", 0).getBoolean("witmotion_auto_connect", true))
    }

    @Test
    fun stepsShowTheWalkingSpeed() {
        val shadow = shadowOf(sensors(app))
        // Waits until the app has registered its listener; without it the events below reach no
        // one.
        compose.waitUntil(5000) { shadow.listeners.isNotEmpty() }
        // Three software steps 900 ms apart, each a swing of about 2.8 m/s².
        repeat(3) {
            // Each step rises from 9.8 to 12.5 and falls to 9.6. The clock is advanced before each
            // sample, so every timestamp moves on by 300 ms.
            for (mag in floatArrayOf(9.8f, 12.5f, 9.6f)) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(300))
                shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(floatArrayOf(0f, 0f, mag)).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
            }
        }
        val speed = compose.activity.sensorViewModel.value.stateFlow.value.groundSpeed!!
        // Three peaks give two intervals in 1.8 s, so the cadence is 2 / 1.8 ≈ 1.11 Hz.
        assertEquals(2 / 1.8f, speed.cadenceHz, 0.01f)
        // Speed must equal cadence times step length.
        assertEquals(speed.cadenceHz * speed.stepLengthM, speed.speedMps, 0.001f)
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("IMU/INS").performClick()
        // The readout shows the same speed to one decimal, formatted with the US locale.
        compose.onNodeWithText(String.format(java.util.Locale.US, "%.1f m/s (PDR)", speed.speedMps)).assertExists()
    }

    @Test
    fun resumeReadsWhetherLocationsMayBeMocked() {
        // Passes once the resumed state reports that mock locations are allowed, and fails after 5
        // s otherwise.
        compose.waitUntil(5000) { compose.activity.mapViewModel.value.uiState.value.mockLocationAllowed }
    }
}
