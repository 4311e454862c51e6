/*
 * Creates a new decoder on each call: mode 0 yields a ModeSDecoder and any other mode a WfmDemod.
 * The companion holds one factory per mode.
 */
package app.radio

import com.talsato.scanner.ModeSDecoder
import com.talsato.scanner.fm.WfmDemod

/** Decoder factory holding per-mode state. */
class DecoderFactory(val mode: Int) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> ModeSDecoder()
        else -> WfmDemod()
    }

    companion object {
        val modeS = DecoderFactory(0)
        val wfm = DecoderFactory(1)
    }
}
