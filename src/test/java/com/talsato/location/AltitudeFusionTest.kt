package com.talsato.location

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AltitudeFusionTest {
    @Test
    fun barometerIsPinnedToTheTerrainUnderTheFix() {
        // A flat Terrarium tile at 100 m: R*256 + G + B/256 - 32768.
        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF806400.toInt()) }
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val paths = mutableListOf<String>()
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            paths += chain.request().url.encodedPath
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(png.toResponseBody()).build()
        }.build()
        val cacheRoot = ApplicationProvider.getApplicationContext<Context>().cacheDir
        val tiles = TerrainTiles(BackendClient(http, "http://backend.test/"), cacheRoot, CoroutineScope(Dispatchers.Default))
        assertNull(tiles.anchorAt(52.0, -1.0, 10.0))
        var anchor: TerrainAnchor? = null
        for (i in 0 until 500) {
            Thread.sleep(10)
            anchor = tiles.anchorAt(52.0, -1.0, 10.0) ?: continue
            break
        }
        assertEquals(listOf("/terrain/12/2036/1352.png"), paths)
        assertEquals(TerrainAnchor(100.0, 0.0, 10.0), anchor)
        assertEquals(true, File(cacheRoot, "terrain/12_2036_1352.png").exists())

        val fuser = AltitudeFuser()
        assertNull(fuser.update(1000.0, null, 0))
        val pAlt = AltitudeFuser.pressureAltitudeM(1000.0)
        val first = fuser.update(1000.0, anchor, 1_000)!!
        assertEquals(100.0, first.altitudeM, 1e-9)
        // A pressure drop of 1 hPa (about 8 m up) carries over without a new anchor.
        val climbed = fuser.update(999.0, null, 2_000)!!
        assertEquals(AltitudeFuser.pressureAltitudeM(999.0) - pAlt, climbed.altitudeM - first.altitudeM, 1e-9)
        assertNull(fuser.update(Double.NaN, null, 3_000))
    }
}
