package app.radio

import android.util.Log
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap

private const val FEND = 0xC0.toByte()
private const val FESC = 0xDB.toByte()
private const val TFEND = 0xDC.toByte()
private const val TFESC = 0xDD.toByte()

/**
 * Reassembles APRS packets from a raw serial byte stream. It auto-detects the
 * wire format (KISS frames or plain text lines) instead of assuming one:
 *
 *  - [onText] receives every packet as text: CR/LF-framed lines on a text
 *    stream, and the decoded TNC-2 text (or the trimmed UTF-8 payload) of each
 *    KISS data frame.
 *  - [onStations] receives the map-ready stations that have a position.
 */
internal class AprsKissReceiver(
    private val onText: (String) -> Unit,
    private val onStations: (List<AprsSignal>) -> Unit
) {
    val buffer = ByteArrayOutputStream()
    val stations = ConcurrentHashMap<String, AprsSignal>()

    @Volatile
    var kissMode = false

    fun feed(data: ByteArray, n: Int) {
        if (n <= 0) return
        buffer.write(data, 0, n)
        val bytes = buffer.toByteArray()
        val len = bytes.size

        // Decide the framing once per accumulation (not per byte). FEND (0xC0,
        // KISS frame delimiter) is 192, above ASCII, so its presence means a KISS
        // stream; otherwise text lines are delivered via onText. Sticky for the
        // session (a serial link's format does not change mid-stream).
        if (!kissMode) for (d in bytes) if (d == FEND) {
            kissMode = true
            break
        }

        // Set once any packet text has been delivered; triggers the station refresh below.
        var dispatched = false
        if (kissMode) {
            var i = 0
            var afterLastFrame = 0
            while (i < len) {
                while (i < len && bytes[i] != FEND) i++
                if (i >= len) break
                while (i < len && bytes[i] == FEND) i++
                if (i >= len) break
                val cmd = bytes[i].toInt() and 0xFF
                i++
                val payloadStart = i
                var end = -1
                while (i < len) {
                    if (bytes[i] == FEND) {
                        end = i
                        break
                    }
                    i++
                }
                if (end == -1) break
                if (cmd and 0x0F == 0x0) {
                    val payload = mutableListOf<Byte>()
                    var j = payloadStart
                    while (j < end) {
                        val b = bytes[j]
                        if (b == FESC && j + 1 < end) {
                            payload.add(
                                when (val nb = bytes[j + 1]) {
                                    TFEND -> FEND
                                    TFESC -> FESC
                                    else -> nb
                                }
                            )
                            j += 2
                        } else {
                            payload.add(b)
                            j++
                        }
                    }
                    if (payload.isNotEmpty()) {
                        val frameBytes = payload.toByteArray()
                        try {
                            // A KISS frame's payload may be a raw AX.25 frame or
                            // already-decoded APRS text: decode AX.25 first and fall
                            // back to the trimmed UTF-8 text.
                            val decoded = ax25ToTnc2(frameBytes)
                            var txt: String? = decoded
                            var s = parseAprsFrame(frameBytes, AprsSource.TNC)
                            // A payload that is not AX.25 is parsed as text instead.
                            if (txt == null) {
                                val utf8 = String(frameBytes, Charsets.UTF_8).trim()
                                if (utf8.isNotEmpty()) {
                                    txt = utf8
                                    s = parseTnc2Line(utf8)
                                }
                            }
                            if (txt != null) {
                                dispatched = true
                                onText(txt)
                            }
                            if (s != null && s.hasPosition) {
                                stations[s.callsign] = s
                                Log.e(
                                    "APRSDroid",
                                    "Station ${s.callsign}: ${s.lat},${s.lon} ${s.comment}"
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("APRSDroid", "Parse error: ${e.message}")
                        }
                    }
                }
                // The closing FEND may also open the next frame, so scanning resumes on it and it
                // stays in the buffer with a next frame that is not complete yet.
                afterLastFrame = i
            }
            buffer.reset()
            val tail = len - afterLastFrame
            if (tail > OVERFLOW_LIMIT) {
                Log.w(
                    "APRSDroid",
                    "KISS accumulator overflow ($tail B); dropping leading ${tail - KISS_BACKSTOP} B as stale framing"
                )
                buffer.write(bytes, len - KISS_BACKSTOP, KISS_BACKSTOP)
            } else if (tail > 0) {
                buffer.write(bytes, afterLastFrame, tail)
            }
        } else {
            // Text path: split on CR/LF as the lines arrive (readLine-equivalent,
            // incrementally over the accumulated bytes).
            var lineStart = 0
            var i = 0
            while (i < len) {
                val c = bytes[i]
                if (c == '\n'.code.toByte() || c == '\r'.code.toByte()) {
                    if (i > lineStart) {
                        val line = String(bytes, lineStart, i - lineStart, Charsets.UTF_8).trim()
                        if (line.isNotEmpty()) {
                            onText(line)
                            // Decode the text packet so its position lands on the map.
                            try {
                                val s = parseTnc2Line(line)
                                if (s != null && s.hasPosition) {
                                    stations[s.callsign] = s
                                    Log.e(
                                        "APRSDroid",
                                        "Station ${s.callsign}: ${s.lat},${s.lon} ${s.comment}"
                                    )
                                }
                            } catch (e: Exception) {
                                Log.e("APRSDroid", "Parse error: ${e.message}")
                            }
                            dispatched = true
                        }
                    }
                    lineStart = i + 1
                }
                i++
            }
            buffer.reset()
            val tail = len - lineStart
            if (tail > OVERFLOW_LIMIT) {
                Log.w(
                    "APRSDroid",
                    "Text accumulator overflow ($tail B); dropping leading ${tail - TEXT_BACKSTOP} B and re-probing"
                )
                buffer.write(bytes, len - TEXT_BACKSTOP, TEXT_BACKSTOP)
            } else if (tail > 0) {
                buffer.write(bytes, lineStart, tail)
            }
        }

        if (dispatched) {
            val cutoff = System.currentTimeMillis() - STATION_TTL_MS
            stations.entries.removeAll { it.value.timestamp < cutoff }
            onStations(stations.values.toList())
        }
    }

    companion object {
        private const val OVERFLOW_LIMIT = 64 * 1024
        private const val KISS_BACKSTOP = 32 * 1024
        private const val TEXT_BACKSTOP = 32 * 1024
        private const val STATION_TTL_MS = 30 * 60 * 1000L
    }
}
