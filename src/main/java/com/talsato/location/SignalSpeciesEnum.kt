/*
 * Enumerates every signal kind the life list tracks, each with a persistent key, a display label
 * and a SignalCategory section. fromKey maps stored keys back to entries by comparing key strings.
 * Enum order and constant names can therefore change without affecting lookup, while each key
 * string must stay fixed and unique. A stored key that matches no entry comes back as null for the
 * caller to handle.
 */
package com.talsato.location

/**
 * A kind of signal the life list counts once. [key] is what life_list.json stores, so it never
 * changes; [label] is the display name; [category] is the life-list section.
 */
enum class SignalSpecies(val key: String, val label: String, val category: SignalCategory) {
    /**
     * Cellular species are split by radio technology, one entry per technology counted separately.
     */
    CELL_GSM("cell_gsm", "GSM cell", SignalCategory.CELLULAR),
    CELL_CDMA("cell_cdma", "CDMA cell", SignalCategory.CELLULAR),
    CELL_WCDMA("cell_wcdma", "WCDMA cell", SignalCategory.CELLULAR),
    CELL_LTE("cell_lte", "LTE cell", SignalCategory.CELLULAR),
    CELL_NR("cell_nr", "5G NR cell", SignalCategory.CELLULAR),
    WIFI_24("wifi_24", "Wi-Fi 2.4 GHz", SignalCategory.WIFI),
    WIFI_5("wifi_5", "Wi-Fi 5 GHz", SignalCategory.WIFI),
    WIFI_6("wifi_6", "Wi-Fi 6 GHz", SignalCategory.WIFI),
    BLE("ble", "Bluetooth LE", SignalCategory.BLUETOOTH),
    BT_CLASSIC("bt_classic", "Bluetooth Classic", SignalCategory.BLUETOOTH),
    /**
     * Remote ID is filed by the radio that received it: the BLE entry sits under BLUETOOTH, while
     * the beacon and NAN entries sit under WIFI.
     */
    REMOTEID_BLE("remoteid_ble", "Drone Remote ID (BLE)", SignalCategory.BLUETOOTH),
    REMOTEID_WIFI_BEACON("remoteid_wifi_beacon", "Drone Remote ID (Wi-Fi beacon)", SignalCategory.WIFI),
    REMOTEID_WIFI_NAN("remoteid_wifi_nan", "Drone Remote ID (Wi-Fi NAN)", SignalCategory.WIFI),
    SAT_CUBESAT_LINEAR("sat_cubesat_linear", "CubeSat linear transponder", SignalCategory.SATELLITE),
    SAT_CUBESAT_DIGI("sat_cubesat_digi", "CubeSat digipeater", SignalCategory.SATELLITE),
    SAT_CUBESAT_LRPT("sat_cubesat_lrpt", "Weather satellite LRPT", SignalCategory.SATELLITE),
    SAT_CUBESAT_SSTV("sat_cubesat_sstv", "CubeSat SSTV", SignalCategory.SATELLITE),
    SAT_CUBESAT_SSDV("sat_cubesat_ssdv", "CubeSat SSDV", SignalCategory.SATELLITE),
    SAT_CUBESAT_FM("sat_cubesat_fm", "CubeSat FM repeater", SignalCategory.SATELLITE),
    SAT_CUBESAT_OTHER("sat_cubesat_other", "CubeSat (other mode)", SignalCategory.SATELLITE),
    MESH_GALDEVEL("mesh_galdevel", "Galdevel mesh node", SignalCategory.MESH),
    MESH_MESHCORE("mesh_meshcore", "MeshCore node", SignalCategory.MESH),
    /**
     * APRS heard through a TNC and through an SDR are separate species, though both share
     * PACKET_AIR with ADS-B.
     */
    APRS_TNC("aprs_tnc", "APRS station (TNC)", SignalCategory.PACKET_AIR),
    APRS_SDR("aprs_sdr", "APRS station (SDR)", SignalCategory.PACKET_AIR),
    ADSB("adsb", "ADS-B aircraft", SignalCategory.PACKET_AIR),
    SAT_ORBCOMM("sat_orbcomm", "Orbcomm satellite", SignalCategory.SATELLITE),
    BROADCAST_FM_RDS("broadcast_fm_rds", "FM broadcast with RDS", SignalCategory.BROADCAST);

    /**
     * fromKey scans entries in declaration order and returns the first match. The keys are
     * distinct, so at most one entry can match.
     */
    companion object {
        /** The species stored under [key], or null for a key no current species has. */
        fun fromKey(key: String): SignalSpecies? = entries.firstOrNull { it.key == key }
    }
}
