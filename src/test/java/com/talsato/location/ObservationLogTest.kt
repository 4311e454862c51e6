package com.talsato.location

import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.WiFiSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ObservationLogTest {
    private fun obs(id: String, rssi: Int, t: Long) =
        Observation(id, "net", ObservationType.Wifi, "[ESS]", 6, 2437, rssi, t, 52.0 + rssi / 1000.0, -1.0, 0.0, 10.0)

    @Test
    fun logKeepsOneRowPerDeviceWithItsStrongestSighting() {
        val log = ObservationLog(capacity = 2)
        assertTrue(log.observe(obs("a", -80, 2_000)))
        assertFalse(log.observe(obs("a", -60, 3_000)))
        assertFalse(log.observe(obs("a", -90, 1_000)))
        assertTrue(log.observe(obs("b", -70, 5_000)))
        assertFalse(log.observe(obs("c", -50, 6_000)))
        assertTrue(log.saturated)
        assertEquals(listOf(obs("a", -60, 1_000), obs("b", -70, 5_000)), log.all())
        assertEquals("WIFI", log.all().first().type.wigle)
    }

    @Test
    fun signalsBecomeExportRows() {
        val fix = ObservationFix(52.0, -1.0, 80.0, 12.0)
        val wifi = WiFiSignal("aa:bb:cc:dd:ee:ff", "Cafe", -61, 5180, capabilities = "[WPA2-PSK-CCMP]", timestamp = 7L).toObservation(fix)
        assertEquals(Observation("aa:bb:cc:dd:ee:ff", "Cafe", ObservationType.Wifi, "[WPA2-PSK-CCMP]", 36, 5180, -61, 7L, 52.0, -1.0, 80.0, 12.0), wifi)
        val ble = BluetoothSignal("11:22:33:44:55:66", null, -70, BtType.DUAL, timestamp = 8L).toObservation(fix)!!
        assertEquals(listOf("", "BT"), listOf(ble.label, ble.type.wigle))
        assertNull(BluetoothSignal("11:22", "x", -70, BtType.UNKNOWN).toObservation(fix))
        val cell = CellTowerSignal(CellType.LTE, 123456, 4321, "234", "15", channelNumber = 1300, rsrp = -95, rssi = -70, operatorName = "Op").toObservation(fix)!!
        assertEquals(listOf("234015_4321_123456", "LTE", -95, 1300), listOf(cell.id, cell.type.wigle, cell.bestRssi, cell.channel))
        assertNull(CellTowerSignal(CellType.GSM, 0, 1, "234", "15").toObservation(fix))
        assertEquals(listOf(6, 5, 2, 0), listOf(wifiChannelFor(2437), wifiChannelFor(5975), wifiChannelFor(5935), wifiChannelFor(900)))
    }
}
