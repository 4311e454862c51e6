package app.nmea

/**
 * Talker prefix of the NMEA sentences: GP for GPS alone, GN for a combined GNSS fix.
 */
enum class TalkerId(val code: String) {
    GP("GP"),
    GN("GN"),
}
