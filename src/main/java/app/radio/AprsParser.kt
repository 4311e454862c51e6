package app.radio

import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource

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
        '`', '\'', '\u001c', '\u001d' -> parseMicE(from, dest, info)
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

// Mic-E: latitude digits and the N/S, +100 and W/E flags come from the destination callsign;
// longitude comes from info characters 1-3, the symbol code and table from characters 7 and 8.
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
        lat = lat,
        lon = signedLon,
        symbol = info[7],
        symbolTable = info[8],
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
        '`', '\'', '\u001c', '\u001d' -> parseMicE(callsign, dest, info)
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
        lat = lat,
        lon = lon,
        comment = if (rest.length > 13) rest.substring(13).trim() else "",
        symbol = typeCode,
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
        lat = lat,
        lon = lon,
        comment = if (rest.length > 19) rest.substring(19).trim() else "",
        symbol = symbolCode,
        symbolTable = symbolTable,
    )
}
