package app.radio

import com.talsato.model.AdsbSignal

/** Link state of the ADS-B receiver. */
enum class AdsbLinkStatus {
    IDLE, CONNECTING, STREAMING, NO_DATA, FAILED;

    /** A failed or silent link. */
    fun isError(): Boolean = this == NO_DATA || this == FAILED

    /** The link is not (or no longer) receiving: idle, failed or silent. */
    val isTerminal: Boolean get() = this == IDLE || isError()
}

/**
 * State of the ADS-B link together with a free-form [detail], and the aircraft last published.
 */
data class AdsbState(
    val state: AdsbLinkStatus = AdsbLinkStatus.IDLE,
    val detail: String = "",
    val aircraft: List<AdsbSignal> = emptyList(),
) {
    /** Message for a failed or silent link; empty otherwise. */
    val statusMessage: String get() = when (state) {
        AdsbLinkStatus.FAILED -> "ADS-B: link failed"
        AdsbLinkStatus.NO_DATA -> "ADS-B: SDR sending no data"
        else -> ""
    }

}
