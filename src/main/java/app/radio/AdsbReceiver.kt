/*
 * Keeps a live table of aircraft keyed by ICAO address, fed from one TCP connection, and pushes
 * snapshots and link-state changes to two callbacks. readLoop connects, peeks at the first byte
 * and hands the stream either to readRtlTcpStream, which passes raw bytes to ModeSDecoder and
 * parses each returned frame in decodeModeSFrame, or to readSbsFeed, which parses CSV lines in
 * decodeSbsLine. Both parsers merge updates into the aircraft map with compute, after which
 * publishAircraft sends a throttled, pruned and sorted list to onAircraft. Each reader carries a
 * session number, and stop() bumps generation under lock so stale readers stop acting. setStatus
 * is the one path by which linkStatus changes and reaches onStatus.
 */
package app.radio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.talsato.model.AdsbSignal
import com.talsato.scanner.ModeSDecoder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PushbackInputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref.LongRef
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Reads ADS-B aircraft data and delivers it as [AdsbSignal]s to a callback.
 */
class AdsbReceiver(val context: Application) {
    /**
     * Cleared by stop() and by any terminal state in setStatus; readers act only while it is true,
     * through isCurrentSession.
     */
    @Volatile var running = false
    /**
     * Interrupted and dropped by stop(); both read loops also test the interrupt flag.
     */
    var thread: Thread? = null
    /**
     * Receives linkStatus with the sorted aircraft list from publishAircraft. Cleared by stop(),
     * so a snapshot published afterwards goes nowhere.
     */
    @Volatile var onAircraft: ((AdsbState) -> Unit)? = null
    /**
     * Called by setStatus with each new status, synchronously on whichever thread made the change.
     */
    @Volatile var onStatus: ((AdsbState) -> Unit)? = null
    /**
     * Last driver failure text, built by onDriverResult.
     */
    @Volatile var error: String? = null
    /**
     * Only ever set to true in this class, by onDriverResult.
     */
    @Volatile var driverFailed = false
    /**
     * True from a successful connect until the finally block of readLoop runs.
     */
    @Volatile var connected = false

    /** Starts the local driver app with an iqsrc:// intent; set by the activity that can launch it. */
    @Volatile var driverLauncher: ((Intent) -> Unit)? = null

    // Accumulated aircraft state
    val aircraft = ConcurrentHashMap<String, AdsbSignal>()
    /**
     * Time of the last publish; publishAircraft ignores calls made within 2000 ms of it.
     */
    @Volatile var lastPublishMillis = 0L
    /**
     * Newest even and newest odd CPR position frame per ICAO, here and in oddFrames;
     * decodeModeSFrame needs one of each to compute a coordinate.
     */
    val evenFrames = ConcurrentHashMap<String, CprFrame>()
    val oddFrames = ConcurrentHashMap<String, CprFrame>()

    /**
     * Guards socket and the session bump in stop(), so readLoop cannot install a socket for a
     * session that has just been invalidated.
     */
    val lock = Any()
    /**
     * Session counter. A reader holds the value current when it started and stops acting once
     * stop() increments it.
     */
    val generation = java.util.concurrent.atomic.AtomicInteger(0)
    /**
     * Held so stop() and onDriverResult can close it and wake a reader blocked in read.
     */
    var socket: Socket? = null
    /**
     * Last status accepted by setStatus; publishAircraft copies it, so every aircraft snapshot
     * also carries the current link state.
     */
    @Volatile var linkStatus = AdsbState()

    /**
     * One instance shared across reads; only readRtlTcpStream uses it.
     */
    val decoder = ModeSDecoder()

    // Trailing 480 bytes of the previous read, prepended to the next one so that
    // a frame straddling two reads is still decoded.
    @Volatile var buffer = ByteArray(0)

    fun stop() {
        // Under the lock, the session is invalidated before the socket is closed. A reader woken
        // by the close then sees a stale session and exits quietly.
        synchronized(lock) {
            running = false
            generation.incrementAndGet()
            try {
                socket?.close()
            } catch (ignored: java.io.IOException) {
                // swallowed
            }
            socket = null
        }
        // The interrupt reaches a reader that is between reads, since both loops check
        // isInterrupted; the close above covers a reader blocked inside read.
        thread?.interrupt()
        thread = null
        // Cleared here, so any snapshot a still-draining reader publishes is dropped.
        onAircraft = null
        // IDLE is published while onStatus is still set, and only then is the callback
        // cleared.
        setStatus(AdsbLinkStatus.IDLE, "")
        onStatus = null
    }

    /**
     * True only while running and only for the session id captured when that reader started.
     */
    fun isCurrentSession(mySession: Int): Boolean =
        running && mySession == generation.get()

    /**
     * Turns the end of an rtl_tcp stream into NO_DATA or FAILED, using the byte total to tell the
     * two apart.
     */
    fun reportStreamLost(
        myId: Int,
        host: String,
        port: Int,
        bytesRead: LongRef,
        readError: String,
    ) {
        // A stale reader whose socket stop() closed returns here without touching the status.
        if (!isCurrentSession(myId)) return
        // Zero bytes since connecting means the server accepted the connection but never streamed.
        // This is reported as NO_DATA rather than FAILED.
        if (bytesRead.element == 0L) {
            setStatus(
                AdsbLinkStatus.NO_DATA,
                "Connected to rtl_tcp at $host:$port, but it sent no I/Q data ($readError). " +
                    "The SDR is not streaming — check the dongle's USB connection and that " +
                    "rtl_tcp reports samples.",
            )
        } else {
            // The byte total is shown in decimal megabytes; for example, 3,500,000 bytes read
            // gives "after 3.5 MB".
            setStatus(
                AdsbLinkStatus.FAILED,
                "Lost the rtl_tcp stream at $host:$port after %.1f MB (%s)."
                    .format(bytesRead.element / 1_000_000.0, readError),
            )
        }
    }

    /**
     * Same split as reportStreamLost, but bytesRead counts lines here, and the message text always
     * names port 30003.
     */
    fun reportSbsSilent(
        myId: Int,
        bytesRead: LongRef,
        host: String,
        readError: String,
    ) {
        if (!isCurrentSession(myId)) return
        // Once any line has arrived, a later silence or disconnect is reported as a lost feed.
        if (bytesRead.element > 0L) {
            setStatus(
                AdsbLinkStatus.FAILED,
                "Lost the SBS feed at $host:30003 after ${bytesRead.element} messages ($readError).",
            )
            return
        }
        // Reached with zero lines, including readLoop's case where the first byte never arrived
        // within the 4 s timeout.
        setStatus(
            AdsbLinkStatus.NO_DATA,
            "Connected to the SBS feed at $host:30003, but it sent no messages ($readError).",
        )
    }

    /** Handles the RTL-SDR driver result; on failure records the error and reports a FAILED link state. */
    fun onDriverResult(resultCode: Int, data: Intent?) {
        // Any RESULT_OK, with or without data, returns without changing state; only the failure
        // branch updates error, driverFailed and the status.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                val deviceName = data.getStringExtra("deviceName")
                return
            }
        } else {
            val exceptionId = data?.getIntExtra("marto.rtl_tcp_andro.RtlTcpExceptionId", -1) ?: -1
            val exceptionCode = data?.getIntExtra("detailed_exception_code", 0) ?: 0
            val exceptionMsg = data?.getStringExtra("detailed_exception_message")
            // An id that is missing or outside the name table falls back to "result_canceled",
            // because getIntExtra returned -1 or no data was supplied.
            val exceptionName = ERROR_NAMES.getOrNull(exceptionId) ?: "result_canceled"
            // For example, id 3 with code 5 and message "busy" gives "RTL-SDR driver did not start
            // (no_devices_found, code=5): busy".
            val sb = StringBuilder()
            sb.append("RTL-SDR driver did not start ($exceptionName")
            // A code of 0, which is also the default when the extra is missing, is treated as
            // absent and left out of the message.
            if (exceptionCode != 0) {
                sb.append(", code=$exceptionCode")
            }
            sb.append(")")
            if (!exceptionMsg.isNullOrBlank()) {
                sb.append(": $exceptionMsg")
            }
            error = sb.toString()
            Log.w(TAG, error!!)
            driverFailed = true
            // Published after error and driverFailed are set, so an onStatus listener can already
            // read both.
            setStatus(AdsbLinkStatus.FAILED, error!!)
            // Closing the socket makes any blocked reader fail and exit. The socket reference
            // itself is left for stop() to clear.
            synchronized(lock) {
                try {
                    socket?.close()
                } catch (ignored: java.io.IOException) {
                    // swallowed
                }
            }
        }
    }

    /**
     * Read from preferences on every call, so a changed host takes effect at the next readLoop.
     */
    fun host(): String {
        val prefs = context.getSharedPreferences("talsato_config", Context.MODE_PRIVATE)
        return prefs.getString("rtl_host", "127.0.0.1") ?: "127.0.0.1"
    }

    /**
     * Called by both parsers after an update. Calls within 2 s of the last publish return early;
     * their updates stay in the map and appear in the next publish.
     */
    fun publishAircraft() {
        val now = System.currentTimeMillis()
        // Throttle publishes to avoid flooding the UI (max once per 2 seconds)
        if (now - lastPublishMillis < 2000) return
        lastPublishMillis = now

        val cutoff = System.currentTimeMillis() - 120_000
        // Aircraft not seen for 120 s are dropped before publishing.
        aircraft.entries.removeAll { it.value.timestamp < cutoff }

        // sortedWith builds a new list, so the callback holds a snapshot that later map changes do
        // not alter.
        val signals = aircraft.values.sortedWith(SignalComparator(0))
        signals.count { it.hasPosition }
        onAircraft?.invoke(linkStatus.copy(aircraft = signals))
    }

    /**
     * Decode one Mode S frame (DF17/DF18 extended squitter only).
     * Returns true if the aircraft state was updated enough to publish.
     */
    fun decodeModeSFrame(frame: ByteArray): Boolean {
        // A DF17/18 frame is 112 bits (14 bytes). Shorter input would index out of range below.
        if (frame.size < 14) return false

        // The downlink format is held in the top 5 bits of the first byte.
        val df = (frame[0].toInt() and 0xFF) shr 3
        // DF17 = ADS-B extended squitter, DF18 = TIS-B
        if (df != 17 && df != 18) return false

        // The 24-bit address in bytes 1 to 3 becomes a six-digit upper-case hex key; for example,
        // bytes AB CD EF give "ABCDEF".
        val icao = "%02X%02X%02X".format(
            frame[1].toInt() and 0xFF,
            frame[2].toInt() and 0xFF,
            frame[3].toInt() and 0xFF,
        )
        // The type code is the top 5 bits of byte 4 and selects the branch below; for example,
        // byte 0x58 gives 11, an airborne position.
        val typeCode = (frame[4].toInt() and 0xFF) shr 3
        val now = System.currentTimeMillis()

        // Each branch returns whether the map was changed, which readRtlTcpStream uses to decide
        // whether to publish.
        return when {
            typeCode in 1..4 -> {
                // Identification: extract callsign (8 chars, 6-bit encoded)
                val chars = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ##### ###############0123456789######"
                // Callsign occupies bytes 5..10 (48 bits)
                var bits = 0L
                for (i in 0..5) {
                    // Packs bytes 5 to 10 big-endian into the low 48 bits, which is eight 6-bit
                    // character codes.
                    bits = (bits shl 8) or (frame[5 + i].toLong() and 0xFF)
                }
                val callsign = buildString {
                    // Characters are read from the most significant 6 bits down. Any code that
                    // maps to '#' in the table is dropped rather than appended.
                    for (i in 7 downTo 0) {
                        // For example, a 6-bit code of 1 gives 'A' and a code of 48 gives '0'.
                        val charIdx = ((bits ushr (i * 6)) and 0x3F).toInt()
                        if (charIdx in chars.indices && chars[charIdx] != '#') {
                            append(chars[charIdx])
                        }
                    }
                }.trim()
                // trim strips leading and trailing spaces, and a callsign of only spaces returns
                // false without touching the map.
                if (callsign.isNotBlank()) {
                    // compute merges atomically per key on the ConcurrentHashMap; the lambda
                    // builds a new AdsbSignal for an ICAO not yet in the map and otherwise copies
                    // the existing entry with the new callsign and time.
                    aircraft.compute(icao, AdsbSignalCombiner(
                        { _, v -> (v as AdsbSignal? ?: AdsbSignal(icao)).copy(callsign = callsign, timestamp = now) }, 0
                    ))
                    true
                } else false
            }

            typeCode in 9..18 || typeCode in 20..22 -> {
                // Airborne position: CPR encoded lat/lon + baro altitude
                val altBits = ((frame[5].toInt() and 0xFF) shl 4) or (frame[6].toInt() and 0xFF ushr 4)
                // Altitude is decoded only for barometric type codes 9-18 with bit 4 of the
                // altitude field set; otherwise it stays unknown.
                val isBaroValid = (typeCode in 9..18) && ((altBits ushr 4) and 0x01 == 1)
                val baroAlt = if (isBaroValid) {
                    // The result is built from the field with the flag bit removed, in 25 ft steps
                    // offset by -1000. For example, an assembled value of 40 gives 40 * 25 - 1000
                    // = 0 ft.
                    val rawAlt = ((altBits and 0x0F) or ((altBits ushr 5 and 0x7F) shl 4)) * 25 - 1000
                    // Sanity clamp: ADS-B altitude range is roughly -1000 ft to 100,000 ft
                    if (rawAlt in -1000..100_000) rawAlt else null
                } else null

                // Bit 2 of byte 6 is the CPR format flag. The 17-bit latitude and 17-bit longitude
                // follow it across bytes 6 to 10.
                val cprFlag = (frame[6].toInt() and 0x04) ushr 2 // 0 = even, 1 = odd
                // lat17 takes the low 2 bits of byte 6 as its top bits, then all of byte 7, then
                // the top 7 bits of byte 8; lon17 takes the last bit of byte 8 and bytes 9 and 10.
                // Both range from 0 to 131071.
                val lat17 = ((frame[6].toInt() and 0x03) shl 15) or
                    ((frame[7].toInt() and 0xFF) shl 7) or
                    ((frame[8].toInt() and 0xFE) ushr 1)
                val lon17 = ((frame[8].toInt() and 0x01) shl 16) or
                    ((frame[9].toInt() and 0xFF) shl 8) or
                    (frame[10].toInt() and 0xFF)

                // The new frame is stored before pairing, so a single frame can complete a pair
                // with the opposite-parity frame already held.
                val cprFrame = CprFrame(lat17, lon17, now)
                // Only the newest even frame and the newest odd frame per ICAO are kept. A
                // position needs one of each.
                if (cprFlag == 0) evenFrames[icao] = cprFrame else oddFrames[icao] = cprFrame

                val coord = run {
                    val even = evenFrames[icao] ?: return@run null
                    val odd = oddFrames[icao] ?: return@run null
                    // An even and an odd frame are combined only if both are at most 10 s old.
                    // Pairing stale halves would place the aircraft in the wrong zone, so in that
                    // case the coordinate stays null while the altitude is still recorded.
                    if (now - even.time > 10_000 || now - odd.time > 10_000) return@run null

                    // Ties go to the odd frame; latest picks which frame's zone the position is
                    // decoded in.
                    val latest = if (odd.time >= even.time) 1 else 0
                    decodeCPR(even, odd, latest)
                }

                // Merged even when coord or baroAlt is null, and the branch still returns true, so
                // a lone CPR frame also triggers a publish.
                aircraft.compute(
                    icao,
                    AdsbSignalCombiner(AdsbSignalUpdater(icao, coord, baroAlt, now), 1),
                )
                true
            }

            typeCode in 5..8 -> {
                // Surface position: not decoded, the aircraft is only marked as seen.
                aircraft.compute(
                    icao,
                    AdsbSignalCombiner({ _, v -> (v as AdsbSignal? ?: AdsbSignal(icao)).copy(timestamp = now) }, 2),
                )
                true
            }

            typeCode == 19 -> {
                // Airborne velocity: ground speed + track
                val subType = frame[4].toInt() and 0x07
                // Only subtypes 1 and 2 carry ground speed as east/west and north/south
                // components, subtype 2 (supersonic) in units of 4 kt. Other subtypes are ignored.
                if (subType == 1 || subType == 2) {
                    val unit = if (subType == 2) 4 else 1
                    // ewDir is bit 2 of byte 5 and ewVel the next 10 bits; nsDir is the top bit of
                    // byte 7 and nsVel the following 10 bits. Both speeds range from 0 to 1023.
                    val ewDir = (frame[5].toInt() and 0x04) ushr 2
                    val ewVel = ((frame[5].toInt() and 0x03) shl 8) or (frame[6].toInt() and 0xFF)
                    val nsDir = (frame[7].toInt() and 0x80) ushr 7
                    val nsVel = ((frame[7].toInt() and 0x7F) shl 3) or ((frame[8].toInt() and 0xE0) ushr 5)

                    if (ewVel != 0 || nsVel != 0) {
                        // Each velocity component is stored offset by one, with a separate
                        // direction bit. A stored 0 means unavailable, which is why the all-zero
                        // case is rejected above. For example, ewVel = 101 with ewDir = 1 gives vx
                        // = -100.
                        val vx = (if (ewDir == 1) -(ewVel - 1) else ewVel - 1) * unit
                        val vy = (if (nsDir == 1) -(nsVel - 1) else nsVel - 1) * unit
                        // The speed is truncated toward zero; for example, vx = 100 and vy = 100
                        // give sqrt(20000) = 141.42, stored as 141.
                        val speed = sqrt((vx * vx + vy * vy).toDouble()).toInt()
                        // atan2(east, north) gives the heading clockwise from north. Adding 360
                        // before the modulo keeps westerly tracks positive: vx = -100, vy = 0
                        // gives -90 + 360 = 270.
                        val track = (Math.toDegrees(atan2(vx.toDouble(), vy.toDouble())) + 360).toInt() % 360
                        aircraft.compute(
                            icao,
                            AdsbSignalCombiner(AdsbSignalUpdater(icao, speed, track, now), 3),
                        )
                        true
                    } else false
                } else false
            }

            else -> false
        }
    }

    /**
     * Combines one even and one odd CPR frame into latitude and longitude in degrees, or null when
     * the pair does not fit together.
     */
    private fun decodeCPR(
        even: CprFrame,
        odd: CprFrame,
        latestIsOdd: Int,
    ): Pair<Double, Double>? {
        val latEven = even.lat / 131072.0
        val latOdd = odd.lat / 131072.0
        val lonEven = even.lon / 131072.0
        val lonOdd = odd.lon / 131072.0

        // CPR latitude zone index. The even/odd fractions are 17-bit values scaled to [0,1) by
        // 131072 (2^17), and j selects which of the 60 even or 59 odd zones the aircraft lies in.
        val j = floor(59 * latEven - 60 * latOdd + 0.5).toInt()

        // The double modulo keeps the zone index non-negative when j is negative, because Kotlin's
        // % keeps the sign of the dividend. For example, j = -1 gives (-1 % 60 + 60) % 60 = 59.
        var latEvenDeg = 6.0 * ((j % 60 + 60) % 60 + latEven)
        var latOddDeg = (360.0 / 59.0) * ((j % 59 + 59) % 59 + latOdd)

        // Results at or above 270 represent southern-hemisphere latitudes and are folded into the
        // -90..90 range by subtracting 360.
        if (latEvenDeg >= 270) latEvenDeg -= 360
        if (latOddDeg >= 270) latOddDeg -= 360

        // A latitude outside -90..90 means the two frames cannot belong to one position, so
        // nothing is produced.
        if (latEvenDeg < -90 || latEvenDeg > 90 || latOddDeg < -90 || latOddDeg > 90) return null

        // Check both even and odd latitude zones are in the same NL band
        val nlEven = nlFromLatitude(latEvenDeg)
        val nlOdd = nlFromLatitude(latOddDeg)
        // Even and odd latitudes that fall in different longitude-zone bands cannot be combined
        // into one position. In that case no coordinate is produced until a fresh pair arrives.
        if (nlEven != nlOdd) return null

        val lat: Double
        val lon: Double

        // The position is taken from whichever frame arrived last, so the reported location
        // reflects the newest message.
        if (latestIsOdd == 1) {
            lat = latOddDeg
            // The odd zone count is one less than NL, floored at 1 so the modulo and division
            // below never use zero.
            val nl = max(nlOdd - 1, 1)
            // For example, lonEven = 0.5, lonOdd = 0.5 and nlOdd = 42 give m = floor(20.5 - 21 +
            // 0.5) = 0 and nl = 41, so ni = 0 and lon = 360 / 41 * 0.5, about 4.39.
            val m = floor(lonEven * (nlOdd - 1) - lonOdd * nlOdd + 0.5).toInt()
            // The same sign-safe modulo as the latitude step, so that ni stays in 0 until nl.
            val ni = ((m % nl) + nl) % nl
            lon = (360.0 / nl) * (ni + lonOdd)
        } else {
            lat = latEvenDeg
            // With nl = 1 the m term reduces to floor(0.5 - lonOdd), ni is always 0, and the
            // longitude becomes 360 * lonEven.
            val nl = max(nlEven, 1)
            val m = floor(lonEven * (nl - 1) - lonOdd * nl + 0.5).toInt()
            val ni = ((m % nl) + nl) % nl
            lon = (360.0 / nl) * (ni + lonEven)
        }

        // Longitudes are produced in 0..360 and are mapped into -180..180 here.
        val lon2 = if (lon >= 180) lon - 360 else lon
        if (lon2 < -180 || lon2 > 180) return null

        return lat to lon2
    }

    /**
     * Returns the number of longitude zones at this latitude. The table is symmetric, so only the
     * absolute latitude is used. Each threshold is the upper bound of a band: for example, 45.0
     * falls below 45.54626723 and gives 42, and anything at 87 degrees or above gives 1.
     */
    fun nlFromLatitude(lat: Double): Int {
        val alat = abs(lat)
        return when {
            alat < 10.4704713 -> 59
            alat < 14.82817437 -> 58
            alat < 18.18626357 -> 57
            alat < 21.02939493 -> 56
            alat < 23.54504487 -> 55
            alat < 25.82924707 -> 54
            alat < 27.9389871 -> 53
            alat < 29.91135686 -> 52
            alat < 31.77209708 -> 51
            alat < 33.53993436 -> 50
            alat < 35.22899598 -> 49
            alat < 36.85025108 -> 48
            alat < 38.41241892 -> 47
            alat < 39.92256684 -> 46
            alat < 41.38651832 -> 45
            alat < 42.80914012 -> 44
            alat < 44.19454951 -> 43
            alat < 45.54626723 -> 42
            alat < 46.86733252 -> 41
            alat < 48.16039128 -> 40
            alat < 49.42776439 -> 39
            alat < 50.67150166 -> 38
            alat < 51.89342469 -> 37
            alat < 53.09516153 -> 36
            alat < 54.27817472 -> 35
            alat < 55.44378444 -> 34
            alat < 56.59318756 -> 33
            alat < 57.72747354 -> 32
            alat < 58.84763776 -> 31
            alat < 59.95459277 -> 30
            alat < 61.04917774 -> 29
            alat < 62.13216659 -> 28
            alat < 63.20427479 -> 27
            alat < 64.26616523 -> 26
            alat < 65.3184531 -> 25
            alat < 66.36171008 -> 24
            alat < 67.39646774 -> 23
            alat < 68.42322022 -> 22
            alat < 69.44242631 -> 21
            alat < 70.45451075 -> 20
            alat < 71.45986473 -> 19
            alat < 72.45884545 -> 18
            alat < 73.45177442 -> 17
            alat < 74.43893416 -> 16
            alat < 75.42056257 -> 15
            alat < 76.39684391 -> 14
            alat < 77.36789461 -> 13
            alat < 78.33374083 -> 12
            alat < 79.29428225 -> 11
            alat < 80.24923213 -> 10
            alat < 81.19801349 -> 9
            alat < 82.13956981 -> 8
            alat < 83.07199445 -> 7
            alat < 83.99173563 -> 6
            alat < 84.89166191 -> 5
            alat < 85.75541621 -> 4
            alat < 86.53536998 -> 3
            alat < 87.0 -> 2
            else -> 1
        }
    }

    // ---- Network loop ----------------------------------------------------------

    /**
     * Connects to [host] on the `rtl_port` setting and reads it until [stop] or a failure. An
     * rtl_tcp server, whose header starts with "RTL0", is tuned to 1090 MHz and its I/Q
     * demodulated; any other server is read as an SBS-1 text feed.
     */
    fun readLoop(mySession: Int) {
        val host = host()
        // Host and port are read once per connection attempt; 14423 is only the fallback when
        // rtl_port is unset.
        val port = context.getSharedPreferences("talsato_config", Context.MODE_PRIVATE).getInt("rtl_port", 14423)
        // The socket is created unconnected and registered under lock before connecting, so stop()
        // can close it even during the 8 s connect.
        val s = Socket()
        synchronized(lock) {
            // If stop() has already run, the reader returns before the try, so nothing is
            // connected or reported.
            if (!isCurrentSession(mySession)) return
            socket = s
        }
        try {
            s.connect(InetSocketAddress(host, port), 8000)
            // Every later read that waits more than 4 s throws SocketTimeoutException, which the
            // readers turn into a silent-feed status.
            s.soTimeout = 4000
            connected = true
            // The pushback wrapper lets the first byte be inspected and returned, so the chosen
            // reader still sees the whole stream.
            val input = PushbackInputStream(s.getInputStream())
            // rtl_tcp sends its header at once, so a server that stays silent is a quiet SBS feed.
            val first = try {
                input.read()
            } catch (e: SocketTimeoutException) {
                reportSbsSilent(mySession, LongRef(), host, "no data for 4 s")
                return
            }
            // End of stream before any byte is treated as an IOException and reported as FAILED
            // below.
            if (first < 0) throw IOException("server closed the connection")
            input.unread(first)
            // Only the first byte is checked: 'R' selects rtl_tcp, anything else the SBS parser.
            if (first == 'R'.code) {
                // Tuning is written before any sample is read; the pushed-back header bytes then
                // reach readRtlTcpStream along with the samples.
                configureRtlSdr(s.getOutputStream())
                readRtlTcpStream(input, host, port, mySession)
            } else {
                readSbsFeed(input, host, mySession)
            }
        } catch (e: IOException) {
            // After stop() an IOException from the closed socket is expected, so it is only
            // reported for the current session.
            if (isCurrentSession(mySession)) setStatus(AdsbLinkStatus.FAILED, "No feed at $host:$port (${e.message}).")
        } finally {
            // This runs on every exit, including the early return on a first-byte timeout.
            connected = false
            try {
                s.close()
            } catch (ignored: IOException) {
                // swallowed
            }
        }
    }

    fun readRtlTcpStream(inputStream: InputStream, host: String, port: Int, mySession: Int) {
        // Up to 256 KiB per read; the same array is reused on every pass.
        val buf = ByteArray(262144)
        // readCount counts successful reads and bytesRead their total size; only the total decides
        // between NO_DATA and FAILED in reportStreamLost.
        var readCount = 0L
        val bytesRead = LongRef()
        // The loop exits when stop() bumps the session, so a reader left over from an earlier
        // connection cannot overwrite the new session's state.
        while (isCurrentSession(mySession) && !Thread.currentThread().isInterrupted) {
            val n = try {
                inputStream.read(buf)
            } catch (e: java.net.SocketTimeoutException) {
                reportStreamLost(mySession, host, port, bytesRead, "no data for 4 s")
                break
            } catch (e: java.io.IOException) {
                // A read error after stop() closed the socket is expected and is not reported as a
                // lost stream.
                if (!isCurrentSession(mySession)) break
                Log.w(TAG, "Read interrupted"); reportStreamLost(mySession, host, port, bytesRead, "connection reset"); break
            }
            // A return of -1 is end of stream, meaning the server closed the connection.
            if (n <= 0) {
                Log.w(TAG, "rtl_tcp closed connection")
                reportStreamLost(mySession, host, port, bytesRead, "server closed the connection"); break
            }
            readCount++
            bytesRead.element += n
            // Transition to STREAMING on first successful read
            if (readCount == 1L) {
                setStatus(AdsbLinkStatus.STREAMING, "")
            }
            if ((readCount <= 3 || readCount % 100 == 0L) && n >= 8) {
                val preview = buf.take(8).joinToString(",") { b -> "%02x".format(b) }
            }

            // Prepend the bytes carried over from the previous read so a frame that
            // straddles two reads is still decoded.
            val data: ByteArray
            val dataLength: Int
            // With no carry, the read buffer is used directly to avoid a copy. Only the first n
            // bytes are valid.
            if (buffer.isEmpty()) {
                data = buf
                dataLength = n
            } else {
                dataLength = buffer.size + n
                data = ByteArray(dataLength)
                buffer.copyInto(data, 0)
                buf.copyInto(data, buffer.size, 0, n)
            }
            // Only decode when there's enough data for at least one full window
            var updated = false
            // Decoding stops 480 bytes before the end, and those trailing bytes are kept as the
            // carry buffer. A frame beginning in that tail is therefore decoded on the next read
            // with its remaining bytes attached. When fewer than 480 bytes are available, nothing
            // is decoded yet and everything is carried over.
            val decodeBytes = dataLength - 480
            // Always keep the trailing window for the next iteration
            buffer = data.copyOfRange(dataLength - minOf(dataLength, 480), dataLength)

            // For example, a 480-byte carry plus a 1000-byte read gives dataLength 1480, so 1000
            // bytes are decoded and the last 480 become the next carry. copyOfRange above makes
            // the carry a separate array, so reusing buf on the next read cannot overwrite it.
            if (decodeBytes > 0) {
                val frames = decoder.decode(data, decodeBytes)
                for (frame in frames) {
                    // A malformed frame is logged and skipped, so one bad frame does not end the
                    // session.
                    try {
                        if (decodeModeSFrame(frame)) updated = true
                    } catch (e: Exception) {
                        Log.w(TAG, "Mode S parse error: ${e.message}")
                    }
                }
                // At most one publish per read, and publishAircraft may still drop it under its 2
                // s throttle.
                if (updated) {
                    publishAircraft()
                }
            }
        }
    }

    /**
     * Reads the SBS/BaseStation CSV feed (port 30003) line by line.
     * Type 3 = airborne position, Type 1 = identification, Type 4 = velocity.
     */
    fun readSbsFeed(input: InputStream, host: String, mySession: Int) {
        // Wrapping the pushback stream keeps the byte that readLoop peeked at, so the first line
        // arrives whole.
        val reader = BufferedReader(InputStreamReader(input))
        val bytesRead = LongRef()
        while (isCurrentSession(mySession) && !Thread.currentThread().isInterrupted) {
            val line = try {
                reader.readLine()
            } catch (e: java.net.SocketTimeoutException) {
                reportSbsSilent(mySession, bytesRead, host, "no data for 4 s"); break
            } catch (e: java.io.IOException) {
                if (!isCurrentSession(mySession)) break
                Log.w(TAG, "Read interrupted"); reportSbsSilent(mySession, bytesRead, host, "connection reset"); break
            }
            // readLine returns null at end of stream.
            if (line == null) {
                Log.w(TAG, "SBS feed closed connection")
                reportSbsSilent(mySession, bytesRead, host, "server closed the connection"); break
            }
            if (line.isBlank()) continue
            // For SBS this counts non-blank lines, not bytes. reportSbsSilent only checks whether
            // it is zero.
            bytesRead.element++
            if (bytesRead.element == 1L) {
                setStatus(AdsbLinkStatus.STREAMING, "")
            }
            // A line that fails to parse is logged and the feed carries on with the next one.
            try {
                if (decodeSbsLine(line)) {
                    publishAircraft()
                }
            } catch (e: Exception) {
                Log.w(TAG, "SBS parse error: ${e.message}")
            }
        }
    }

    /**
     * Parse a single SBS/BaseStation CSV line.
     * Returns true if the aircraft state was updated.
     */
    fun decodeSbsLine(line: String): Boolean {
        // Kotlin's split keeps empty fields, including trailing ones, so each index still matches
        // its column position.
        val parts = line.split(",")
        // Only MSG lines with at least 11 fields are used
        if (parts.size < 11 || parts[0] != "MSG") return false
        // For example, a line starting "MSG,3,1,1,ABC123" with at least 11 fields passes the check
        // above, while a 10-field line or one not starting with "MSG" was already rejected.
        val msgType = parts[1].trim()
        // Upper-casing makes the keys match the upper-case hex keys built by decodeModeSFrame.
        val icao = parts.getOrNull(4)?.trim()?.uppercase() ?: return false
        if (icao.isBlank()) return false
        val now = System.currentTimeMillis()

        // Types other than 1, 3, 4 and 6 fall to else and change nothing.
        return when (msgType) {
            "1" -> {
                // Identification: callsign field at index 10
                val callsign = parts.getOrNull(10)?.trim().orEmpty()
                if (callsign.isNotBlank()) {
                    aircraft.compute(icao, AdsbSignalCombiner(
                        { _, v -> (v as AdsbSignal? ?: AdsbSignal(icao)).copy(callsign = callsign, timestamp = now) }, 4
                    ))
                    true
                } else false
            }
            "3" -> {
                // Airborne position: altitude at index 11, lat at 14, lon at 15
                val alt = parts.getOrNull(11)?.trim()?.toIntOrNull()
                val lat = parts.getOrNull(14)?.trim()?.toDoubleOrNull()
                val lon = parts.getOrNull(15)?.trim()?.toDoubleOrNull()
                // A partial position update is accepted: any one of latitude, longitude or
                // altitude is enough; a position needs both coordinates.
                if (lat != null || lon != null || alt != null) {
                    // For example, a line with a latitude but no longitude gives a null position,
                    // yet the entry is still updated and the branch returns true.
                    val position = if (lat != null && lon != null) lat to lon else null
                    aircraft.compute(icao, AdsbSignalCombiner(AdsbSignalUpdater(icao, position, alt, now), 5))
                    true
                } else false
            }
            "4" -> {
                // Velocity/speed/track: speed at index 12, track at 13
                val speed = parts.getOrNull(12)?.trim()?.toIntOrNull()
                val track = parts.getOrNull(13)?.trim()?.toIntOrNull()
                // Either value alone is enough; the other is passed on as null.
                if (track != null || speed != null) {
                    aircraft.compute(icao, AdsbSignalCombiner(AdsbSignalUpdater(icao, speed, track, now), 6))
                    true
                } else false
            }
            "6" -> {
                // Squawk at index 17
                val squawk = parts.getOrNull(17)?.trim().orEmpty()
                // The squawk is kept as text, so leading zeros such as "0123" survive.
                if (squawk.isNotBlank()) {
                    aircraft.compute(icao, AdsbSignalCombiner(
                        { _, v -> (v as AdsbSignal? ?: AdsbSignal(icao)).copy(squawk = squawk, timestamp = now) }, 7
                    ))
                    true
                } else false
            }
            else -> false
        }
    }

    fun setStatus(state: AdsbLinkStatus, message: String) {
        // Only state and detail are replaced; every other field of linkStatus carries over.
        val status = linkStatus.copy(state = state, detail = message)
        // Identical state and message are not re-sent, so repeated reports do not spam
        // onStatus or the log.
        if (linkStatus == status) return
        linkStatus = status
        // A link that has stopped leaves the receiver not running, which onStatus reads.
        if (state.isTerminal) running = false
        if (state.isError()) {
            Log.w(TAG, "link $state: $message")
        }
        // onStatus runs synchronously on the calling thread: the reader thread for stream events,
        // the caller of stop() for IDLE.
        onStatus?.invoke(status)
    }

    companion object {
        private const val TAG = "SNa"

        /**
         * Each name's position is the driver's exception id, so the order must not change; for
         * example, id 3 reads "no_devices_found".
         */
        @JvmField
        val ERROR_NAMES = arrayOf(
            "unknown_error", "permission_denied", "root_required", "no_devices_found",
            "unsupported_platform", "connection_error", "already_running", "libusb_error", "no_permissions",
        )

        /** Tunes rtl_tcp to 1090 MHz at 2 MSPS with automatic gain. */
        @JvmStatic
        @Throws(IOException::class)
        fun configureRtlSdr(stream: OutputStream) {
            // Commands are written in order and flushed once at the end, so all four reach rtl_tcp
            // together.
            sendRtlCommand(stream, 1, 1090000000)
            // Values are sent as plain integers in hertz and samples per second; for example,
            // 2000000 stands for 2 MSPS.
            sendRtlCommand(stream, 2, 2000000)
            sendRtlCommand(stream, 3, 0)
            sendRtlCommand(stream, 8, 1)
            stream.flush()
            "RTL-SDR configured: %.3f MHz, %.3f MSPS, auto gain".format(1090.0, 2.0)
        }

        /** Writes one rtl_tcp command: a command byte followed by a big-endian 32-bit value. */
        @JvmStatic
        @Throws(IOException::class)
        fun sendRtlCommand(stream: OutputStream, command: Byte, value: Int) {
            // Each command is five bytes: the command byte followed by the value most-significant
            // byte first. For example, value 2000000 is sent as 00 1E 84 80.
            stream.write(
                byteArrayOf(
                    command,
                    (value ushr 24).toByte(),
                    (value ushr 16).toByte(),
                    (value ushr 8).toByte(),
                    value.toByte(),
                ),
            )
        }
    }
}
