/*
 * Builds the MeshCore app-start command and decodes reply frames by their first byte into events
 * that tell the link what to do next. Contact frames are parsed at fixed offsets into
 * MeshCoreSignal entries. A counter tallies every contact by path type and freezes the tallies
 * into a census when the list ends, so decode must see the list-start frame before the contacts
 * for the counts to cover one list. prune keeps only contacts that advertised within the last
 * hour.
 */
package app.radio

import com.talsato.model.MeshCoreSignal

/** What one frame from a MeshCore radio asks of its link. */
sealed interface MeshCoreEvent
/** A reply that was taken in, such as one contact; nothing to do yet. */
object DataEvent : MeshCoreEvent
/** The contact list is complete: publish it. */
object DisconnectEvent : MeshCoreEvent
/** The radio refused a command: publish what is known. */
object ErrorEvent : MeshCoreEvent
/** A node advertised: ask for the contacts again. */
object ParseRetry : MeshCoreEvent

/**
 * MeshCore companion protocol, the same over TCP and BLE (links also call it MeshcoreUsbDriver
 * and BleFrameCodec): the app-start command, and the radio's replies turned into contacts.
 */
object MeshCoreCodec {
    /** CMD_APP_START: command 1, app version, six reserved bytes, the app's name. */
    fun startFrame(): ByteArray = byteArrayOf(0x01, 0x03) + ByteArray(6) + "TalsaTo".toByteArray()

    /**
     * Reads one frame: 2 starts the contact list, 3 is one contact, 4 ends the list, 1 is an error,
     * 0x80 and 0x8A announce an advert. Positioned contacts go into [nodes] keyed by their
     * public-key prefix; [counter] counts every contact and holds the census of the last list.
     */
    fun decode(frame: ByteArray, nodes: MutableMap<String, MeshCoreSignal>, counter: MeshCoreCensusCounter): MeshCoreEvent? {
        // An empty frame has no code byte and yields no event.
        if (frame.isEmpty()) return null
        // Masking makes the code unsigned, so the advert codes 0x80 and 0x8A match instead of
        // reading as negative.
        return when (frame[0].toInt() and 0xFF) {
            1 -> ErrorEvent
            2 -> { counter.reset(); DataEvent }
            // 144 bytes is the code byte plus 32+1+1+1+64+32+4+4+4 bytes of record; a shorter
            // contact frame is ignored but still reported as DataEvent.
            3 -> { if (frame.size >= 144) readContact(frame, nodes, counter); DataEvent }
            4 -> {
                // The census is a snapshot of the counts at list end; later contacts change the
                // counter, not this census.
                counter.census = MeshCoreCensus(counter.seen, counter.noPosition, counter.direct, counter.relayed, counter.pathUnknown)
                DisconnectEvent
            }
            0x80, 0x8A -> ParseRetry
            else -> null
        }
    }

    /**
     * Contact record after the code byte: public key (32), type, flags, path length (-1 unknown),
     * path (64), name (32, NUL padded), last advert (u32 LE, epoch s), lat and lon (i32 LE, 1e-6°).
     */
    private fun readContact(frame: ByteArray, nodes: MutableMap<String, MeshCoreSignal>, counter: MeshCoreCensusCounter) {
        // The id is the first six public-key bytes as twelve lowercase hex digits.
        val id = frame.copyOfRange(1, 7).joinToString("") { "%02x".format(it) }
        // Signed read, so a path-length byte of 0xFF gives -1, the unknown case.
        val pathLength = frame[35].toInt()
        val nameBytes = frame.copyOfRange(100, 132)
        // Without a NUL the whole 32-byte field is the name.
        val nameEnd = nameBytes.indexOf(0.toByte()).let { if (it < 0) nameBytes.size else it }
        // Units of 1e-6 degrees: 51500000 gives 51.5.
        val lat = int32(frame, 136) * 1e-6
        val lon = int32(frame, 140) * 1e-6
        // Every full-length contact counts here and in one path bucket, including those skipped
        // below for lacking a position.
        counter.seen++
        when {
            pathLength < 0 -> counter.pathUnknown++
            pathLength == 0 -> counter.direct++
            else -> counter.relayed++
        }
        // A contact at exactly 0,0 has no position and cannot be placed.
        if (lat == 0.0 && lon == 0.0) {
            counter.noPosition++
            return
        }
        // Byte 33 is the contact type, an unknown path is stored as null hops, and the last advert
        // comes from offset 132.
        nodes[id] = MeshCoreSignal(
            id, String(nameBytes, 0, nameEnd, Charsets.UTF_8), frame[33].toInt(), lat, lon,
            if (pathLength < 0) null else pathLength, int32(frame, 132),
        )
    }

    /** Drops contacts whose last advert is more than an hour old, the same rule as Galdevel nodes. */
    fun prune(nodes: MutableMap<String, MeshCoreSignal>) {
        val cutoff = (System.currentTimeMillis() / 1000).toInt() - 3600
        nodes.entries.removeAll { it.value.lastAdvertSecs < cutoff }
    }

    /**
     * Only the top byte is left unmasked, so its sign carries into the result.
     */
    private fun int32(b: ByteArray, at: Int): Int =
        (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8) or
            ((b[at + 2].toInt() and 0xFF) shl 16) or (b[at + 3].toInt() shl 24)
}
