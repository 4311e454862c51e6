/*
 * Counts what one Galdevel node scan sees and classifies each FromRadio message. A MyInfo message
 * restarts the counts and reports the local node number. NodeInfo records are sorted into self,
 * MQTT, positionless, stale or added, and config completion freezes a census. The returned
 * RadioPacket tells the link whether to republish nodes or request the config again. The stats
 * object and node map are shared with the calling link, which keeps its own copy of the node
 * number.
 */
package app.radio

import android.util.Log
import com.talsato.model.GaldevelSignal
import java.util.concurrent.ConcurrentHashMap
import org.galdevel.proto.MeshProtos.FromRadio

/**
 * Counters of one link's Galdevel node scan (the links call it WifiSession); [census] holds the
 * totals of the last complete scan.
 */
class MeshScanStats(val label: String) {
    /**
     * Per-scan counters, zeroed on MyInfo and by reset; they are plain fields, updated by
     * whichever thread handles messages.
     */
    var nodesSeen = 0
    var selfRecords = 0
    var viaMqtt = 0
    var mqttWithPosition = 0
    var withoutPosition = 0
    var stale = 0
    var added = 0
    /**
     * Volatile so the census written at config completion can be read from another thread.
     */
    @Volatile var census = MeshCensus(0, 0, 0)

    fun reset() {
        nodesSeen = 0; selfRecords = 0; viaMqtt = 0; mqttWithPosition = 0
        withoutPosition = 0; stale = 0; added = 0
        // Unlike a MyInfo message, reset also clears the census.
        census = MeshCensus(0, 0, 0)
    }
}

/** [handleRadioMessage]'s output. [UnknownPacket] is ignorable; the others signal scan progress. */
sealed class RadioPacket

/**
 * Returned for anything that needs no action, including MyInfo and every skipped node.
 */
object UnknownPacket : RadioPacket()
/** A recently heard, positioned node was put into the list. */
object NodeAddedResult : RadioPacket()
/** A position packet arrived; the node list is asked for again. */
object DecodedPacketResult : RadioPacket()
/** The radio finished sending its node database. */
object CompleteResult : RadioPacket()

/**
 * Handles one message from the radio during a node scan, counting what it sees in [stats] and
 * putting recently heard, positioned RF nodes into [discoveredNodes].
 */
internal fun handleRadioMessage(
    radio: FromRadio,
    myNodeNum: Int,
    discoveredNodes: ConcurrentHashMap<String, GaldevelSignal>,
    stats: MeshScanStats,
    onMyNodeNum: (Int) -> Any?,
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
        // Every node record counts here, the local node included.
        stats.nodesSeen++
        if (nodeInfo.num == myNodeNum) {
            stats.selfRecords++
            return UnknownPacket
        }
        // Nodes heard over RF are checked for a position and recency; MQTT nodes go to the branch
        // below.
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
            // A missing hop count becomes -1.
            val hopsAway = if (nodeInfo.hasHopsAway()) nodeInfo.hopsAway else -1
            // Seconds since the epoch: with now at 10,000, a lastHeard of 6,400 is kept and 6,399
            // counted stale.
            val now = (System.currentTimeMillis() / 1000).toInt()
            // Only nodes heard within the last hour count.
            if (lastHeard > 0 && now - lastHeard <= 3600) {
                // A repeated id overwrites the earlier entry, but added counts both.
                discoveredNodes[id] = GaldevelSignal(
                    id, longName, shortName, latitude, longitude, position.altitude, snr, 0, hopsAway, lastHeard, lastHeard * 1000L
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
        // Counts MQTT nodes with a nonzero position, for the warning at config completion.
        if (nodeInfo.hasPosition() && (position.latitudeI != 0 || position.longitudeI != 0)) {
            stats.mqttWithPosition++
            return UnknownPacket
        }
    } else if (radio.hasPacket()) {
        val packet = radio.packet
        // Only decoded packets on port number 3 ask for a new config; other packets are ignored.
        if (packet.hasDecoded() && packet.decoded.portnum.number == 3) {
            return DecodedPacketResult
        }
    } else if (radio.configCompleteId != 0) {
        // The census freezes nodes seen, MQTT nodes and added nodes as of this message.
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
    /**
     * Messages of no handled kind, and MQTT nodes without a position, end here.
     */
    return UnknownPacket
}
