/*
 * Decodes Remote ID messages from raw bytes and merges them into per-drone signals keyed by
 * source. onWifiBeacon records every emitter address. Only while decoding is enabled, it passes
 * the vendor element to decodeRecords, which splits a message pack into 25-byte messages for
 * decodeRecord. merge then folds them in order into the stored RemoteIdSignal, so later messages
 * override earlier fields. The shared maps are concurrent, and the little-endian readers and
 * decodeAltitude turn fixed-width fields into numbers, with out-of-range values becoming null.
 */
package app.radio

import com.talsato.model.RemoteIdSignal
import com.talsato.model.RemoteIdTransport
import java.util.concurrent.ConcurrentHashMap

/** A decoded ASTM F3411 Remote ID message. */
sealed interface RemoteIdMessage

/** Basic ID message: ID type, UA type and the UAS ID. */
data class BasicId(val idType: Int, val uaType: Int, val uasId: String) : RemoteIdMessage

/** Location/vector message; null fields were sent as unknown. */
data class LocationMessage(
    val status: Int,
    val latitude: Double,
    val longitude: Double,
    val altitudeBaro: Double?,
    val altitudeGeo: Double?,
    val height: Double?,
    val heightAboveTakeoff: Boolean,
    val direction: Double?,
    val speed: Double?,
    val verticalSpeed: Double?,
    val horizontalAccuracy: Int,
    val verticalAccuracy: Int,
    val baroAccuracy: Int,
    val speedAccuracy: Int,
    val timestampAccuracy: Int,
    val timestamp: Double?,
) : RemoteIdMessage

/**
 * Drones heard over Remote ID, by source key ("B:" BLE address, "W:" Wi-Fi BSSID, "N:" NAN peer),
 * and the addresses of Remote ID emitters, which are kept out of the device and AP lists.
 */
object RemoteIdCache {
    /** Decoding is on; when off only emitter addresses are recorded. */
    @Volatile var enabled = false
    /**
     * Last timestamp per lowercase emitter address, updated on every beacon whether decoding is on
     * or not.
     */
    val lastSeenByAddress: MutableMap<String, Long> = ConcurrentHashMap()
    /**
     * Holds lowercase addresses, which is why isKnown lowercases its input; nothing here removes
     * entries.
     */
    val recentAddresses: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Drones keyed by source key; setListening(false) empties it.
     */
    val signals: MutableMap<String, RemoteIdSignal> = ConcurrentHashMap()

    /** Turns decoding on or off; off forgets the drones. */
    fun setListening(on: Boolean) {
        enabled = on
        if (!on) signals.clear()
    }

    /**
     * Case-insensitive, because the address is lowercased to match how entries are stored.
     */
    fun isKnown(address: String): Boolean = address.lowercase() in recentAddresses

    fun isKnownEmitter(bssid: String): Boolean = isKnown(bssid)

    /** Folds one message into [sig]. */
    fun mergeMessage(sig: RemoteIdSignal, msg: RemoteIdMessage, now: Long): RemoteIdSignal = when (msg) {
        is BasicId -> sig.copy(uasId = msg.uasId.ifBlank { sig.uasId }, idType = msg.idType, uaType = msg.uaType)
        is LocationMessage -> sig.copy(
            lat = msg.latitude, lon = msg.longitude, altitudeBaroM = msg.altitudeBaro,
            altitudeGeoM = msg.altitudeGeo, heightM = msg.height, headingDeg = msg.direction,
            speedMps = msg.speed, verticalSpeedMps = msg.verticalSpeed, status = msg.status,
            horizAccuracy = msg.horizontalAccuracy, vertAccuracy = msg.verticalAccuracy,
            speedAccuracy = msg.speedAccuracy, locationTimestamp = now,
        )
        is SelfId -> sig.copy(description = msg.description)
        is SystemMsg -> if (msg.isValidPosition) sig.copy(
            operatorLat = msg.operatorLat, operatorLon = msg.operatorLon, operatorAltitudeM = msg.operatorAltitudeGeoM,
        ) else sig
        is OperatorId -> sig.copy(operatorId = msg.operatorId)
    }

    /** Decodes and merges [messages] into the drone under [key]. */
    fun merge(key: String, transport: RemoteIdTransport, messages: List<RemoteIdMessage>, rssi: Int, now: Long) {
        // An empty list changes nothing, not even the stored timestamp or RSSI.
        if (messages.isEmpty()) return
        // The first message for a key starts a fresh signal with its transport and time.
        val base = signals[key] ?: RemoteIdSignal(sourceKey = key, transport = transport, timestamp = now)
        // Int.MIN_VALUE means no RSSI reading, so the previous one is kept.
        var merged = base.copy(rssi = if (rssi != Int.MIN_VALUE) rssi else base.rssi, timestamp = now)
        // Messages fold in order, so a later message of the same type overrides the fields of an
        // earlier one.
        for (msg in messages) merged = mergeMessage(merged, msg, now)
        signals[key] = merged
    }

    /**
     * A beacon's Remote ID vendor element, from the OUI on: OUI (3), type 0x0D, message counter,
     * then the message (pack).
     */
    fun onWifiBeacon(bssid: String, ie: ByteArray, rssi: Int, timestamp: Long) {
        // Addresses are recorded lowercase, while the drone key below uses the BSSID as passed.
        val key = bssid.lowercase()
        lastSeenByAddress[key] = timestamp
        recentAddresses.add(key)
        // Offset 5 skips the three OUI bytes, the type byte and the counter, landing on the
        // message or pack header.
        if (enabled) merge("W:$bssid", RemoteIdTransport.WIFI_BEACON, decodeRecords(ie, 5), rssi, timestamp)
    }
}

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
            // Masking makes bytes of 0x80 and above read as 128..255, so they become '?' instead
            // of negative values.
            val c = bytes[index].toInt() and 0xFF
            if (c == 0) break
            append(if (c in 0x20..0x7E) c.toChar() else '?') // any other byte becomes '?'
        }
    }
            .trim()

// Little-endian signed 32-bit read.
internal fun readInt32LE(bytes: ByteArray, offset: Int): Int =
    (bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24)

// Decodes one 25-byte message at [offset]; null if it overruns or its type is not decoded.
internal fun decodeRecord(bytes: ByteArray, offset: Int): RemoteIdMessage? {
    // This check covers all 25 bytes, so the field reads below need no further bounds checks.
    if (offset < 0 || offset + 25 > bytes.size) return null
    // The message type is the high nibble of the first byte, and the low nibble is not checked: a
    // first byte of 0x12 is type 1, a location message.
    return when ((bytes[offset].toInt() and 0xF0) shr 4) {
        0x0 -> {
            val h = bytes[offset + 1].toInt()
            // The header's high nibble is the ID type and its low nibble the UA type, so 0x12
            // gives 1 and 2; the ID field is up to 20 bytes.
            BasicId(
                (h and 240) shr 4,
                h and 15,
                readAsciiField(offset + 2, 20, bytes)
            )
        }

        0x1 -> {
            // Header bits: 4-7 give the status, a clear bit 2 means height above takeoff, bit 1
            // adds 180 to the direction and bit 0 switches the speed scale.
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

            // raw is a Byte, so multiplying by 0.5 keeps its sign: 0xF6, which is -10, gives -5.0.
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

        // Byte 1 is the description type, and the text runs 23 bytes to the end of the message,
        // since 2 + 23 = 25.
        0x3 -> SelfId(
            bytes[offset + 1].toInt() and 0xFF,
            readAsciiField(offset + 2, 23, bytes)
        )

        // Byte 1 holds the operator location and classification types; byte 17 holds the EU
        // category in its high nibble and the class in its low nibble.
        0x4 -> {
            val h0 = bytes[offset + 1].toInt()
            val h = bytes[offset + 17].toInt()
            // Masked to unsigned so values above 2^31 stay positive. Zero yields a null timestamp;
            // a raw 60 lands 60000 ms after the base.
            val rawTimestamp = readInt32LE(bytes, offset + 20).toLong() and 0xFFFFFFFFL
            // Classification is bits 2-4 of the first header byte; the location type is bits 0-1.
            SystemMsg(
                operatorLocationType = h0 and 0x3,
                classificationType = (h0 and 0xFF ushr 2) and 0x7,
                operatorLat = readInt32LE(bytes, offset + 2) / 1e7,
                operatorLon = readInt32LE(bytes, offset + 6) / 1e7,
                areaCount = readUInt16LE(bytes, offset + 10),
                areaRadiusM = (bytes[offset + 12].toInt() and 0xFF) * 10,
                areaCeilingM = decodeAltitude(readUInt16LE(bytes, offset + 13)),
                areaFloorM = decodeAltitude(readUInt16LE(bytes, offset + 15)),
                categoryEu = h ushr 4 and 0xF,
                classEu = h and 0xF,
                operatorAltitudeGeoM = decodeAltitude(readUInt16LE(bytes, offset + 18)),
                timestampMs = rawTimestamp.takeIf { it != 0L }?.let {
                    1546300800_000L + 1000L * it // 2019-01-01, seconds to millis
                },
            )
        }

        // Byte 1 is the operator ID type, followed by an ID of up to 20 bytes.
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
    // An offset at or past the end gives an empty list.
    if (offset >= bytes.size) return emptyList()
    // A non-pack type decodes as one message, and an unknown type or overrun leaves the list
    // empty.
    if ((bytes[offset].toInt() and 0xF0) shr 4 != 0xF) return listOfNotNull(decodeRecord(bytes, offset))
    val messageOffset = offset + 3
    // A pack header needs three bytes; if they end the array, the count below becomes 0.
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
    // Messages that fail to decode are dropped and the rest are kept.
    return List(count) { decodeRecord(bytes, messageOffset + it * 25) }.filterNotNull()
}

/**
 * Always 0..65535, never negative.
 */
internal fun readUInt16LE(bytes: ByteArray, offset: Int): Int =
    (bytes[offset].toInt() and 0xFF) or
        ((bytes[offset + 1].toInt() and 0xFF) shl 8)
