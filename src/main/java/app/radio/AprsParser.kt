package app.radio

import android.util.Log

import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.GaldevelSignal
import com.talsato.model.SensorAccuracy

import java.util.concurrent.ConcurrentHashMap

import org.galdevel.proto.MeshProtos.FromRadio

/** Half-metre steps offset by -1000; the lowest code means unknown. */
internal fun decodeAltitude(code: Int): Double? =
    (code * 0.5 - 1000).takeIf { it > -1000 }

// Speed codes use the first scale while the multiplier bit is clear, and the second (on top of
// 255 codes of the first) while it is set.
@JvmField
val HALF_STEP_SCALES = doubleArrayOf(0.25, 0.75) // speed per code while the multiplier bit is clear / set

@JvmField
val PREFIX_BYTES = byteArrayOf(0xFA.toByte(), 0x0B, 0xBC.toByte())

/** Reads a NUL-terminated field of at most [length] bytes, printable ASCII only, trimmed. */
internal fun readAsciiField(offset: Int, length: Int, bytes: ByteArray): String =
    buildString(length) {
        // Reading stops at the field length, the array end or a NUL, whichever comes first, so a
        // short array gives a shorter string rather than an exception.
        val end = minOf(offset + length, bytes.size)
        for (index in offset until end) {
            val c = bytes[index].toInt() and 0xFF
            if (c == 0) break
            append(if (c in 0x20..0x7E) c.toChar() else '?') // any other byte becomes '?'
        }
    }
            .trim()

/** [handleRadioMessage]'s output. [UnknownPacket] is ignorable; the others signal scan progress. */
sealed class RadioPacket

/** Turns a raw AX.25 UI frame into a TNC2 line (`SOURCE>DEST,PATH:info`), or null if it is too short. */
internal fun ax25ToTnc2(ax25: ByteArray): String? {
    // 16 bytes is the least that holds two 7-byte addresses plus control and PID.
    if (ax25.size < 16) return null
    // Six shifted callsign characters followed by the SSID byte.
    fun callsignAt(at: Int): String {
        // Callsign characters are stored shifted left by one; the SSID sits in bits 1-4, so 0x64
        // gives "-2".
        val name = String(CharArray(6) { ((ax25[at + it].toInt() and 0xFF) shr 1).toChar() }).trim()
        val ssid = (ax25[at + 6].toInt() and 0x1E) shr 1
        return if (ssid > 0) "$name-$ssid" else name
    }
    val dest = callsignAt(0)
    val source = callsignAt(7)
    val path = ArrayList<String>()
    var offset = 14
    // Digipeater addresses follow until the previous address has its end bit set.
    while (offset + 6 < ax25.size && (ax25[offset - 1].toInt() and 1) == 0) {
        path.add(callsignAt(offset))
        offset += 7
    }
    offset += 2 // control + PID
    if (offset > ax25.size || offset >= ax25.size) return null
    // ISO-8859-1 maps each byte to one char, so info keeps every byte value and its length.
    val info = String(ax25.copyOfRange(offset, ax25.size), Charsets.ISO_8859_1)
    return source + ">" + dest + (if (path.isNotEmpty()) "," + path.joinToString(",") else "") + ":" + info
}

/** Four base-91 characters starting at [offset], or null if one is out of range. */
internal fun decodeBase91(offset: Int, text: String): Double? {
    var value = 0.0
    for (i in 0 until 4) {
        val digit = text[offset + i].code - 33
        if (digit < 0 || digit > 90) return null
        value = value * 91 + digit
    }
    return value
}

/**
 * Handles one message from the radio during a node scan, counting what it sees in [stats] and
 * putting recently heard, positioned RF nodes into [discoveredNodes].
 */
internal fun handleRadioMessage(
    radio: FromRadio,
    myNodeNum: Int,
    discoveredNodes: ConcurrentHashMap<String, GaldevelSignal>,
    stats: MeshScanStats,
    onMyNodeNum: (Int) -> Unit,
): RadioPacket {
    // A new MyInfo restarts the counts but leaves census and label. The new number leaves through
    // onMyNodeNum, since myNodeNum here is the caller's current value.
    if (radio.hasMyInfo()) {
        val nodeNum = radio.myInfo.myNodeNum
        stats.nodesSeen = 0
        stats.selfRecords = 0
        stats.viaMqtt = 0
        stats.mqttWithPosition = 0
        stats.withoutPosition = 0
        stats.stale = 0
        stats.added = 0
        onMyNodeNum(nodeNum)
        return UnknownPacket
    }
    if (radio.hasNodeInfo()) {
        val nodeInfo = radio.nodeInfo
        stats.nodesSeen++
        if (nodeInfo.num == myNodeNum) {
            stats.selfRecords++
            return UnknownPacket
        }
        if (!nodeInfo.viaMqtt) {
            if (!nodeInfo.hasPosition()) {
                stats.withoutPosition++
                return UnknownPacket
            }
            val position = nodeInfo.position
            val latitudeI = position.latitudeI
            val longitudeI = position.longitudeI
            // A fix at exactly 0,0 is treated as no position.
            if (latitudeI == 0 && longitudeI == 0) {
                stats.withoutPosition++
                return UnknownPacket
            }
            // Integer coordinates are in 1e-7 degrees: 515000000 gives 51.5.
            val latitude = latitudeI * 1e-7
            val longitude = longitudeI * 1e-7
            val snr = nodeInfo.snr
            // Without user info, the id is the node number as 8 hex digits; 4660 gives
            // "!00001234".
            val id = if (nodeInfo.hasUser()) nodeInfo.user.id else String.format("!%08x", nodeInfo.num)
            val longName = if (nodeInfo.hasUser()) nodeInfo.user.longName else ""
            val shortName = if (nodeInfo.hasUser()) nodeInfo.user.shortName else ""
            // A lastHeard of 0 counts as stale, while one ahead of the clock passes the hour test
            // because the difference is negative.
            val lastHeard = nodeInfo.lastHeard
            val hopsAway = if (nodeInfo.hasHopsAway()) nodeInfo.hopsAway else -1
            val now = (System.currentTimeMillis() / 1000).toInt()
            // Only nodes heard within the last hour count.
            if (lastHeard > 0 && now - lastHeard <= 3600) {
                // A repeated id overwrites the earlier entry, but added counts both.
                discoveredNodes[id] = GaldevelSignal(
                    id, longName, shortName, latitude, longitude, position.altitude, snr, 0, hopsAway, lastHeard
                )
                stats.added++
                return NodeAddedResult
            }
            stats.stale++
            return UnknownPacket
        }
        // MQTT nodes are never added, even with a position; those without one fall through to
        // UnknownPacket.
        stats.viaMqtt++
        val position = nodeInfo.position
        if (nodeInfo.hasPosition() && (position.latitudeI != 0 || position.longitudeI != 0)) {
            stats.mqttWithPosition++
            return UnknownPacket
        }
    } else if (radio.hasPacket()) {
        val packet = radio.packet
        if (packet.hasDecoded() && packet.decoded.portnum.number == 3) {
            return DecodedPacketResult
        }
    } else if (radio.configCompleteId != 0) {
        stats.census = MeshCensus(stats.nodesSeen, stats.viaMqtt, stats.added)
        val added = stats.added
        val mqttWithPosition = stats.mqttWithPosition
        val label = stats.label
        // Warns only when every positioned node seen came via MQTT.
        if (added == 0 && mqttWithPosition > 0) {
            Log.w(
                "SNmp",
                "[$label] all $mqttWithPosition positioned nodes arrived via MQTT \u2014 none was heard over RF, so none can anchor a fix"
            )
        }
        return CompleteResult
    }
    return UnknownPacket
}

// Little-endian signed 32-bit read.
internal fun readInt32LE(bytes: ByteArray, offset: Int): Int =
    (bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24)

internal fun parseAprsFrame(
    frame: ByteArray,
    source: AprsSource,
): AprsSignal? {
    if (frame.size < 16) return null
    fun addr(at: Int) =
        String(CharArray(6) { ((frame[at + it].toInt() and 0xFF) shr 1).toChar() }).trim()
    val dest = addr(0) // the destination; Mic-E encodes position into it
    var from = addr(7)
    val ssid = (frame[13].toInt() and 0x1E) shr 1
    if (ssid > 0) from += "-$ssid"
    var i = 13
    // The low bit of each address's last byte marks the final address. Stepping 7 from the
    // source's last byte lands on that byte, and 3 more pass control and PID. Without an end bit,
    // i runs past the frame and the check below returns null.
    while (i < frame.size && frame[i].toInt() and 0x01 == 0) i += 7 // skip the digi path
    i += 3 // control + PID
    if (i > frame.size || i >= frame.size) return null
    val info = String(frame.copyOfRange(i, frame.size), Charsets.ISO_8859_1)
    if (info.isEmpty()) return null
    // '/' and '@' skip the type character plus a 7-character field before the position; '!' and
    // '=' read right after the type character.
    val signal = when (info[0]) {
        '!', '=' -> parsePositionReport(from, 1, info)
        '/', '@' -> if (info.length >= 8) parsePositionReport(from, 8, info) else null
        '`', '\u001c', '\u001d' -> parseMicE(from, dest, info)
        ';' -> parseObject(info)
        ')' -> parseItem(info)
        else -> null
    } ?: return null
    // Replaces any sources the parser set with this frame's source alone.
    return signal.copy(sources = setOf(source))
}

// Item name is whatever precedes the ! or _ position separator.
internal fun parseItem(text: String): AprsSignal? {
    val sep = text.indexOfFirst { it == '!' || it == '_' }
    // A separator below index 2 means an empty name.
    if (sep < 2) return null
    val name = text.substring(1, sep)
    return parsePositionReport(name.trim(), sep + 1, text)
}

// Decodes one 25-byte message at [offset]; null if it overruns or its type is not decoded.
internal fun decodeRecord(bytes: ByteArray, offset: Int): RemoteIdMessage? {
    // This check covers all 25 bytes, so the field reads below need no further bounds checks.
    if (offset < 0 || offset + 25 > bytes.size) return null
    return when ((bytes[offset].toInt() and 0xF0) shr 4) {
        0x0 -> {
            val h = bytes[offset + 1].toInt()
            BasicId(
                (h and 240) shr 4,
                h and 15,
                readAsciiField(offset + 2, 20, bytes)
            )
        }

        0x1 -> {
            val h = bytes[offset + 1].toInt()
            val status = (h and 240) shr 4
            val uaTypeBit = (h and 4) shr 2
            val directionBit = (h and 2) shr 1
            val speedHighBit = h and 1
            // The direction bit adds 180, so byte 200 with the bit set gives 380, which becomes
            // null below.
            val direction = (bytes[offset + 2].toInt() and 0xFF) + (if (directionBit == 1) 180.0 else 0.0)
            val speedCode = bytes[offset + 3].toInt() and 0xFF
            // With the multiplier bit set, speed continues above the first scale's top. Code 100
            // gives 100 * 0.75 + 255 * 0.25 = 138.75. The largest code, 255, gives 254.25, which
            // is the bound checked below.
            val speed = if (speedHighBit == 0) speedCode * HALF_STEP_SCALES[0]
            else speedCode * HALF_STEP_SCALES[1] + 0xFF * HALF_STEP_SCALES[0]

            val raw = bytes[offset + 4]  // signed: negative field means descending
            // The signed byte spans -128..127, so half steps give -64..63.5; only values within
            // ±62 are kept.
            val vertical = raw * 0.5
            // Altitudes go through decodeAltitude, so code 2000 reads as 0 m and code 0 as null.
            // The timestamp is in tenths of a second with 0xFFFF meaning absent, so 36000 reads as
            // 3600.0.
            LocationMessage(
                status = status,
                latitude = readInt32LE(bytes, offset + 5) / 1e7,
                longitude = readInt32LE(bytes, offset + 9) / 1e7,
                altitudeBaro = decodeAltitude(readUInt16LE(bytes, offset + 13)),
                altitudeGeo = decodeAltitude(readUInt16LE(bytes, offset + 15)),
                height = decodeAltitude(readUInt16LE(bytes, offset + 17)),
                heightAboveTakeoff = uaTypeBit == 0,
                direction = direction.takeIf { it <= 360.0 },
                speed = speed.takeIf { it <= 254.25 },
                verticalSpeed = vertical.takeIf { it >= -62.0 && it <= 62.0 },
                horizontalAccuracy = bytes[offset + 19].toInt() and 0xF,
                verticalAccuracy = (bytes[offset + 19].toInt() and 0xF0) ushr 4,
                baroAccuracy = (bytes[offset + 20].toInt() and 0xF0) ushr 4,
                speedAccuracy = bytes[offset + 20].toInt() and 0xF,
                timestampAccuracy = bytes[offset + 23].toInt() and 0xF,
                timestamp = readUInt16LE(bytes, offset + 21).takeIf { it != 0xFFFF }?.let { it / 10.0 },
            )
        }

        0x3 -> SelfIdMessage(
            bytes[offset + 1].toInt() and 0xFF,
            readAsciiField(offset + 2, 23, bytes)
        )

        0x4 -> {
            val h0 = bytes[offset + 1].toInt()
            val h = bytes[offset + 17].toInt()
            // Masked to unsigned so values above 2^31 stay positive. Zero yields a null timestamp;
            // a raw 60 lands 60000 ms after the base.
            val rawTimestamp = readInt32LE(bytes, offset + 20).toLong() and 0xFFFFFFFFL
            // Classification is bits 2-4 of the first header byte; the location type is bits 0-1.
            SystemMsg(
                operatorLocationType = h0 and 0x3,
                classification = (h0 and 0xFF ushr 2) and 0x7,
                operatorLat = readInt32LE(bytes, offset + 2) / 1e7,
                operatorLon = readInt32LE(bytes, offset + 6) / 1e7,
                areaCount = readUInt16LE(bytes, offset + 10),
                areaRadius = (bytes[offset + 12].toInt() and 0xFF) * 10,
                areaCeiling = decodeAltitude(readUInt16LE(bytes, offset + 13)),
                areaFloor = decodeAltitude(readUInt16LE(bytes, offset + 15)),
                categoryEu = h ushr 4 and 0xF,
                classEu = h and 0xF,
                operatorAltGeo = decodeAltitude(readUInt16LE(bytes, offset + 18)),
                timestamp = rawTimestamp.takeIf { it != 0L }?.let {
                    1546300800_000L + 1000L * it // 2019-01-01, seconds to millis
                },
            )
        }

        0x5 -> OperatorId(
            bytes[offset + 1].toInt() and 0xFF,
            readAsciiField(offset + 2, 20, bytes)
        )

        else -> null // other message types are not decoded
    }
}

// A message pack (type 0xF) carries up to nine 25-byte messages; anything else is read as one message.
internal fun decodeRecords(
    bytes: ByteArray,
    offset: Int,
): List<RemoteIdMessage> {
    if (offset >= bytes.size) return emptyList()
    // A non-pack type decodes as one message, and an unknown type or overrun leaves the list
    // empty.
    if ((bytes[offset].toInt() and 0xF0) shr 4 != 0xF) return listOfNotNull(decodeRecord(bytes, offset))
    val messageOffset = offset + 3
    if (messageOffset > bytes.size) return emptyList()
    val header = bytes[offset].toInt()
    // A pack needs message size 25 and a count of 1 to 9; any other pack header yields an empty
    // list.
    val packed =
        (header and 0xF0) ushr 4 == 0xF &&
                (bytes[offset + 1].toInt() and 0xFF) == 25 &&
                (bytes[offset + 2].toInt() and 0xFF).let { it != 0 && it <= 9 }
    if (!packed) return emptyList()
    // The count is clipped to the whole messages actually present, so a header claiming 9 with
    // only 60 bytes after it decodes 2.
    val count = minOf(bytes[offset + 2].toInt() and 0xFF, (bytes.size - offset - 3) / 25)
    return List(count) { decodeRecord(bytes, messageOffset + it * 25) }.filterNotNull()
}

// Mic-E: latitude digits and the N/S, +100 and W/E flags come from the destination callsign;
// longitude comes from info characters 1-3.
internal fun parseMicE(callsign: String, dest: String, info: String): AprsSignal? {
    if (dest.length < 6 || info.length < 9) return null
    val digits = IntArray(6)
    var north = true
    var longitudeOffset = 0 // +100 degrees when the fifth character is P-Z
    var west = true
    for (i in 0 until 6) {
        val c = dest[i]
        // K, L and Z count as digit 0; any character outside these ranges rejects the frame.
        digits[i] =
            when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'J' -> c - 'A'
                in 'P'..'Y' -> c - 'P'
                'K', 'L', 'Z' -> 0
                else -> return null
            }
        when (i) {
            3 -> north = c >= 'P' // P-Z = North
            4 -> longitudeOffset = if (c >= 'P') 100 else 0
            5 -> west = c >= 'P' // P-Z = West
        }
    }
    // Destination digits 4,9,0,3,5,0 give 49 degrees plus 3.50 minutes, about 49.0583.
    val latitude = digits[0] * 10 + digits[1] + (digits[2] * 10 + digits[3] + (digits[4] * 10 + digits[5]) / 100.0) / 60.0
    val lat = if (north) latitude else -latitude
    // Degree code 180..189 folds to 100..109 and 190..199 to 0..9, so with the +100 offset a
    // character code of 120 gives 192, then 2.
    var lonDeg = info[1].code - 28 + longitudeOffset
    if (lonDeg in 180..189) lonDeg -= 80
    if (lonDeg in 190..199) lonDeg -= 190
    val lonMin = info[2].code - 28
    // Minute codes of 60 or more are reduced by 60; info[3] supplies hundredths of a minute.
    val lonMinutes = (if (lonMin >= 60) lonMin - 60 else lonMin) +
            (info[3].code - 28) / 100.0
    val lon = lonDeg + lonMinutes / 60.0
    val signedLon = if (west) -lon else lon
    if (lat < -90 || lat > 90 || signedLon < -180 || signedLon > 180) return null
    return AprsSignal(
        callsign = callsign,
        latitude = lat,
        longitude = signedLon,
        comment = if (info.length > 9) info.substring(9).trim() else "",
    )
}

internal fun parseObject(text: String): AprsSignal? {
    if (text.length < 31) return null // ; + 9 name + * + 7 stamp + position
    // The 9-character name is space-padded, so it is trimmed.
    val name = text.substring(1, 10)
    return parsePositionReport(name.trim(), 18, text)
}

/** Parses a TNC2 line (`SOURCE>DEST,PATH:info`). */
internal fun parseTnc2Line(raw: String): AprsSignal? {
    val colon = raw.indexOf(':')
    if (colon < 0) return null
    val header = raw.substring(0, colon)
    val info = raw.substring(colon + 1)
    if (info.isEmpty()) return null
    val arrow = header.indexOf('>')
    if (arrow < 0) return null
    val callsign = header.substring(0, arrow).trim()
    val dest = header.substring(arrow + 1).substringBefore(',').trim()
    return when (info[0]) {
        '!', '=' -> parsePositionReport(callsign, 1, info)
        '/', '@' -> if (info.length >= 8) parsePositionReport(callsign, 8, info) else null
        '`', '\u001c', '\u001d' -> parseMicE(callsign, dest, info)
        ';' -> parseObject(info)
        ')' -> parseItem(info)
        else -> null
    }
}

// Reads the position starting at [offset] of [text], compressed or not.
internal fun parsePositionReport(
    callsign: String,
    offset: Int,
    text: String,
): AprsSignal? {
    if (offset >= text.length) return null
    val rest = text.substring(offset)
    if (rest.isEmpty()) return null
    val c0 = rest[0]
    // Compressed data begins with a symbol table character: '/', '\\', A-Z or a-j.
    val compressed = (c0 == '/' || c0 == '\\' || c0 in 'A'..'Z' || c0 in 'a'..'j')
    // A compressed position starts with a symbol table character and is at least 13 long;
    // anything else, or a failed compressed decode, is read as uncompressed.
    if (compressed && rest.length >= 13) {
        parseCompressedBody(callsign, c0, rest)?.let { return it }
    }
    return parseUncompressedPosition(callsign, rest)
}

// Base-91 compressed: symbol table, 4 latitude and 4 longitude characters, then the symbol code.
private fun parseCompressedBody(
    callsign: String,
    c0: Char,
    rest: String,
): AprsSignal? {
    // Four base-91 digits reach at most 68574960, so latitude runs from 90 down to about -90.02
    // and longitude from -180 up to about 180.04; the range check drops the overshoot.
    val lat = decodeBase91(1, rest)?.let { 90.0 - it / 380926.0 } ?: return null
    val lon = decodeBase91(5, rest)?.let { -180.0 + it / 190463.0 } ?: return null // range -180..180
    val typeCode = rest[9]
    if (lat < -90 || lat > 90 || lon < -180 || lon > 180) return null
    return AprsSignal(
        callsign = callsign,
        latitude = lat,
        longitude = lon,
        comment = if (rest.length > 13) rest.substring(13).trim() else "",
        symbolCode = typeCode,
        symbolTable = c0,
    )
}

// Latitude, symbol, longitude, symbol, then free text.
internal fun parseUncompressedPosition(
    callsign: String,
    rest: String,
): AprsSignal? {
    // "4903.50N" is 49 + 3.50/60 ≈ 49.0583 and "07201.75W" is -(72 + 1.75/60) ≈ -72.0292.
    if (rest.length < 19) return null // 8 lat + sym + 9 lon + sym
    val latText = rest.substring(0, 8)
    val symbolTable = rest[8]
    val lonText = rest.substring(9, 18)
    val symbolCode = rest[18]
    if (latText.length != 8) return null
    val latDeg = latText.substring(0, 2).toIntOrNull() ?: return null
    val latMin = latText.substring(2, 7).toDoubleOrNull() ?: return null
    val hemi = latText[7]
    var lat = latDeg + latMin / 60.0
    when (hemi) {
        'N', 'n' -> {}
        'S', 's' -> lat = -lat
        else -> return null
    }
    if (lat < -90 || lat > 90) return null
    if (lonText.length != 9) return null
    val lonDeg = lonText.substring(0, 3).toIntOrNull() ?: return null
    val lonMin = lonText.substring(3, 8).toDoubleOrNull() ?: return null
    val hemi2 = lonText[8]
    var lon = lonDeg + lonMin / 60.0
    when (hemi2) {
        'E', 'e' -> {}
        'W', 'w' -> lon = -lon
        else -> return null
    }
    if (lon < -180 || lon > 180) return null
    return AprsSignal(
        callsign = callsign,
        latitude = lat,
        longitude = lon,
        comment = if (rest.length > 19) rest.substring(19).trim() else "",
        symbolCode = symbolCode,
        symbolTable = symbolTable,
    )
}

/**
 * Codes 0-3 map in order; any other value, negative included, gives UNKNOWN.
 */
fun sensorAccuracyOf(accuracy: Int): SensorAccuracy =
    when (accuracy) {
        0 -> SensorAccuracy.UNRELIABLE
        1 -> SensorAccuracy.LOW
        2 -> SensorAccuracy.MEDIUM
        3 -> SensorAccuracy.HIGH
        else -> SensorAccuracy.UNKNOWN
    }

/**
 * Always 0..65535, never negative.
 */
internal fun readUInt16LE(bytes: ByteArray, offset: Int): Int =
    (bytes[offset].toInt() and 0xFF) or
        ((bytes[offset + 1].toInt() and 0xFF) shl 8)
