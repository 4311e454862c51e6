/*
 * Feed state holding the config, disabled by default on port 10110 with the GP talker, plus listen
 * URL, server error and counters.
 */
package app.nmea

data class NmeaState(
    val config: NmeaConfig = NmeaConfig(
        enabled = false,
        port = 10110,
        talkerId = TalkerId.GP,
        coarseFixHonest = false,
        emitGsa = false,
    ),
    val listenUrl: String? = null,
    val serverError: String? = null,
    val clientCount: Int = 0,
    val sentencesSent: Long = 0L,
)
