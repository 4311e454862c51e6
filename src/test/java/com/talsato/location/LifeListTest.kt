package com.talsato.location

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.audio.CoordFormat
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
}
