/*
 * Settings for the NMEA feed: on/off, port, talker prefix, coarse-fix reporting and GSA output.
 */
package app.nmea

data class NmeaConfig(
    val enabled: Boolean,
    val port: Int,
    val talkerId: TalkerId,
    val coarseFixHonest: Boolean,
    val emitGsa: Boolean,
)
