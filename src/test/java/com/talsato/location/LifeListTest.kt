package com.talsato.location

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.audio.CoordFormat
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.CubeSatFix
import com.talsato.model.WiFiSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LifeListTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun lifeListIsSavedAndGroupedBySection() {
        val entries = listOf(
            LifeListEntry("wifi_5", 2_000L, 52.123, -1.456),
            LifeListEntry("wifi_5", 1_000L, 51.0, -1.0),
            LifeListEntry("cell_lte", 3_000L, 52.0, -1.0),
            LifeListEntry("retired_kind", 500L, 52.0, -1.0),
        )
        LifeListStore(context).save(entries)
        val loaded = LifeListStore(context).load()
        assertEquals(entries, loaded)
        assert(File(context.filesDir, "life_list.json").exists())

        val (sections, unknown) = lifeListSections(loaded)
        assertEquals(listOf(SignalCategory.CELLULAR, SignalCategory.WIFI), sections.map { it.first })
        assertEquals(1_000L, sections[1].second.single().second.firstSeenMs)
        assertEquals(listOf("retired_kind"), unknown.map { it.speciesKey })
        assertEquals(2 to SignalSpecies.entries.size, lifeListProgress(loaded))
        assertEquals("52.12, -1.46", coarsePlaceText(CoordFormat.Dd, 52.123, -1.456))
        assertEquals("IO92jj", coarsePlaceText(CoordFormat.Maidenhead, 52.4, -1.2))
    }

    @Test
    fun liveSignalsMapToSpecies() {
        val seen = visibleSpecies(
            cellTowers = listOf(CellTowerSignal(CellType.NR, 1, 1, "234", "15"), CellTowerSignal(CellType.UNKNOWN, 2, 1, "234", "15")),
            wifiNetworks = listOf(WiFiSignal("a", "", -50, 2412), WiFiSignal("b", "", -50, 5955), WiFiSignal("c", "", -50, 0)),
            bleDevices = listOf(BluetoothSignal("d", null, -50, BtType.DUAL)),
            cubesatFixes = listOf(
                CubeSatFix("p1", "SAT", 1, 437_000_000, " sstv ", 10.0, 20.0, 5000.0, 0, 1, 20, 50.0),
                CubeSatFix("p2", "SAT", 1, 437_000_000, "FM", 0.0, 0.0, 5000.0, 0, 1, 20, 50.0),
            ),
        )
        assertEquals(setOf(SignalSpecies.CELL_NR, SignalSpecies.WIFI_24, SignalSpecies.WIFI_6, SignalSpecies.BT_CLASSIC,
            SignalSpecies.SAT_CUBESAT_SSTV), seen)
    }
}
