package app.radio

/**
 * State of the ADS-B link together with a free-form [detail].
 */
data class AdsbLinkStatus(
    val state: LinkState = LinkState.IDLE,
    val detail: String = ""
) {
    /** Message for a failed or silent link; empty otherwise. */
    val statusMessage: String get() = when (state) {
        LinkState.FAILED -> "ADS-B: link failed"
        LinkState.NO_DATA -> "ADS-B: SDR sending no data"
        else -> ""
    }

}
