package com.talsato.location

import android.content.Context
import android.content.ContextWrapper
import android.location.ILocationManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MockLocationProviderTest {
    @Test
    fun estimateIsPublishedThroughTheGpsTestProvider() {
        // The location service records the test-provider calls; Robolectric leaves them unimplemented.
        val calls = mutableListOf<List<Any?>>()
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILocationManager::class.java)) { _, m, args ->
            calls += listOf(m.name) + (args ?: emptyArray()).take(2)
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ILocationManager
        val app = ApplicationProvider.getApplicationContext<Context>()
        val context = object : ContextWrapper(app) {
            val lm = LocationManager(app, service)
            override fun getSystemService(name: String): Any? = if (name == LOCATION_SERVICE) lm else super.getSystemService(name)
        }
        val mock = MockLocationProvider(context)
        assertTrue(mock.canMock())
        assertTrue(mock.start())
        mock.pushLocation(EstimatedLocation(52.1, -1.2, 35.0, emptyList(), "fit", bearing = 90f, speedMps = 4f))
        mock.stop()

        assertEquals(listOf("addTestProvider", "removeTestProvider", "addTestProvider", "setTestProviderEnabled",
            "setTestProviderLocation", "setTestProviderEnabled", "removeTestProvider"), calls.map { it[0] })
        assertEquals(listOf("talsato_probe", "talsato_probe", "gps"), calls.take(3).map { it[1] })
        val published = calls[4][2] as Location
        assertEquals(listOf(52.1, -1.2, 35f, 90f, 4f), listOf(published.latitude, published.longitude, published.accuracy, published.bearing, published.speed))
        assertFalse(mock.isActive)
    }
}
