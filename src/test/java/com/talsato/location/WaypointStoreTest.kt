package com.talsato.location

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WaypointStoreTest {
    @Test
    fun waypointsSurviveASaveAndANewStore() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val points = listOf(Waypoint("wp1", "Mast \"A\"", 52.1, -1.25, 1_700_000_000_000L))
        WaypointStore(context).save(points)
        assertEquals(points, WaypointStore(context).load())
        assert(File(context.filesDir, "waypoints.json").exists())
    }
}
