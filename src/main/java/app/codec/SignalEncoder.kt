/*
 * Converts a peer snapshot to a JSON string and back, with encode and decode mirroring each other
 * key for key and list for list. Every key that encode writes is read back by a getter that throws
 * when the key is missing or has the wrong type, so a change to a field's name, type or presence
 * must be made on both sides together. Lists keep their order in both directions, enums travel as
 * their names, and byte arrays travel as Base64 text.
 */
package app.codec

import app.peer.discovery.PeerSnapshot
import com.talsato.model.AdsbSignal
import com.talsato.model.AprsSignal
import com.talsato.model.AprsSource
import com.talsato.model.BluetoothSignal
import com.talsato.model.BtType
import com.talsato.model.CellTowerSignal
import com.talsato.model.CellType
import com.talsato.model.CubeSatFix
import com.talsato.model.FmTowerFix
import com.talsato.model.GaldevelSignal
import com.talsato.model.OrbcommFix
import com.talsato.model.WiFiSignal
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64

/**
 * JSON body of /snls/v1/signals: one object with the snapshot's id and time, and one array per
 * signal list whose items carry the signal's own fields by name. The same code reads it back on
 * the polling side, where every signal is marked as heard through a peer (fromPeer, or the PEER
 * source for APRS), so a served snapshot never passes it on as local.
 */
object SignalEncoder {
    /**
     * Values JSON cannot hold directly are converted here: symbol and symbolTable become
     * one-character strings, the Float snr becomes a double, manufacturer data becomes an object
     * keyed by the integer id in decimal text with Base64 values, and enum fields become their
     * names. Each put returns the same object, so the whole body is a single chain that ends in
     * toString. The excluded BSSIDs go out as a plain string array, and every list key is written
     * even when its list is empty.
     */
    fun encode(snapshot: PeerSnapshot): String = JSONObject()
        .put("deviceId", snapshot.deviceId)
        .put("snapshotTs", snapshot.snapshotTs)
        .put("wifi", array(snapshot.wifi) { w ->
            JSONObject().put("bssid", w.bssid).put("ssid", w.ssid).put("rssi", w.rssi)
                .put("frequency", w.frequency).put("channelWidth", w.channelWidth)
                .put("capabilities", w.capabilities).put("timestamp", w.timestamp)
                .put("freshnessWeight", w.freshnessWeight)
        })
        .put("ble", array(snapshot.ble) { b ->
            JSONObject().put("address", b.address).put("name", b.name).put("rssi", b.rssi)
                .put("type", b.type.name).put("txPowerLevel", b.txPowerLevel)
                .put("serviceUuids", JSONArray(b.serviceUuids))
                .put("manufacturerData", JSONObject().also { data ->
                    b.manufacturerData.forEach { (id, bytes) ->
                        data.put(id.toString(), Base64.getEncoder().encodeToString(bytes))
                    }
                })
                .put("deviceClassCode", b.deviceClassCode).put("timestamp", b.timestamp)
        })
        .put("cells", array(snapshot.cells) { c ->
            JSONObject().put("type", c.type.name).put("cellId", c.cellId)
                .put("trackingAreaCode", c.trackingAreaCode).put("mobileCountryCode", c.mobileCountryCode)
                .put("mobileNetworkCode", c.mobileNetworkCode).put("physicalCellId", c.physicalCellId)
                .put("channelNumber", c.channelNumber).put("rssi", c.rssi).put("rsrp", c.rsrp)
                .put("rsrq", c.rsrq).put("snr", c.snr).put("timingAdvance", c.timingAdvance)
                .put("bandwidth", c.bandwidth).put("operatorName", c.operatorName)
                .put("isRegistered", c.isRegistered).put("timestamp", c.timestamp)
                .put("nrBands", JSONArray(c.nrBands)).put("ntnConfirmed", c.ntnConfirmed)
                .put("simSlot", c.simSlot)
        })
        .put("mesh", array(snapshot.mesh) { m ->
            JSONObject().put("nodeId", m.nodeId).put("longName", m.longName).put("shortName", m.shortName)
                .put("lat", m.lat).put("lon", m.lon).put("altitudeMeters", m.altitudeMeters)
                .put("snr", m.snr.toDouble()).put("rssi", m.rssi).put("hopsAway", m.hopsAway)
                .put("lastHeardSecs", m.lastHeardSecs).put("timestamp", m.timestamp)
        })
        .put("aprs", array(snapshot.aprs) { a ->
            JSONObject().put("callsign", a.callsign).put("lat", a.lat).put("lon", a.lon)
                .put("comment", a.comment).put("symbol", a.symbol.toString())
                .put("symbolTable", a.symbolTable.toString()).put("timestamp", a.timestamp)
        })
        .put("adsb", array(snapshot.adsb) { a ->
            JSONObject().put("icao", a.icao).put("callsign", a.callsign).put("lat", a.lat).put("lon", a.lon)
                .put("altitudeFt", a.altitudeFt).put("speedKts", a.speedKts).put("headingDeg", a.headingDeg)
                .put("squawk", a.squawk).put("timestamp", a.timestamp)
        })
        .put("orbcomm", array(snapshot.orbcomm) { o ->
            JSONObject().put("passId", o.passId).put("satelliteName", o.satelliteName)
                .put("lat", o.lat).put("lon", o.lon).put("accuracyMeters", o.accuracyMeters)
                .put("passStart", o.passStart).put("passEnd", o.passEnd).put("numSamples", o.numSamples)
                .put("residualRmsHz", o.residualRmsHz).put("timestamp", o.timestamp)
        })
        .put("cubesat", array(snapshot.cubesat) { c ->
            JSONObject().put("name", c.name).put("satelliteName", c.satelliteName).put("noradId", c.noradId)
                .put("downlinkHz", c.downlinkHz).put("mode", c.mode).put("lat", c.lat).put("lon", c.lon)
                .put("accuracyMeters", c.accuracyMeters).put("timeStart", c.timeStart)
                .put("timeEnd", c.timeEnd).put("numSamples", c.numSamples)
                .put("residualRmsHz", c.residualRmsHz).put("timestamp", c.timestamp)
        })
        .put("fmTower", array(snapshot.fmTower) { f ->
            JSONObject().put("callsign", f.callsign).put("freqHz", f.freqHz).put("pi", f.pi)
                .put("towerLat", f.towerLat).put("towerLon", f.towerLon).put("city", f.city)
                .put("linkQuality", f.linkQuality).put("timestamp", f.timestamp)
        })
        .put("excludedBssids", JSONArray(snapshot.excludedBssids))
        .toString()

    /**
     * Throws instead of skipping: a missing key or wrong type (JSONException), an unknown enum
     * name (IllegalArgumentException) or a non-numeric manufacturer key (NumberFormatException)
     * aborts the whole snapshot.
     */
    fun decode(body: String): PeerSnapshot {
        // Parsing throws at once if the body is not a single JSON object.
        val json = JSONObject(body)
        // Constructor arguments below are positional and follow each signal class's parameter
        // order, so reordering parameters of the same type would still compile but assign the
        // wrong values. snr is narrowed back to Float, and symbol and symbolTable take the first
        // character of the one-character strings that encode wrote.
        return PeerSnapshot(
            deviceId = json.getString("deviceId"),
            snapshotTs = json.getLong("snapshotTs"),
            wifi = list(json, "wifi") { w ->
                WiFiSignal(
                    w.getString("bssid"), w.getString("ssid"), w.getInt("rssi"), w.getInt("frequency"),
                    w.getInt("channelWidth"), w.getString("capabilities"), w.getLong("timestamp"),
                    w.getDouble("freshnessWeight"), fromPeer = true,
                )
            },
            ble = list(json, "ble") { b ->
                val data = b.getJSONObject("manufacturerData")
                // name is read with a null check, so a missing or JSON-null name becomes null;
                // manufacturer keys are turned back into Ints and their values passed through the
                // Base64 decoder.
                BluetoothSignal(
                    b.getString("address"), if (b.isNull("name")) null else b.getString("name"),
                    b.getInt("rssi"), BtType.valueOf(b.getString("type")), b.getInt("txPowerLevel"),
                    strings(b.getJSONArray("serviceUuids")),
                    data.keys().asSequence().associate { it.toInt() to Base64.getDecoder().decode(data.getString(it)) },
                    b.getInt("deviceClassCode"), b.getLong("timestamp"), fromPeer = true,
                )
            },
            cells = list(json, "cells") { c ->
                val bands = c.getJSONArray("nrBands")
                // nrBands is rebuilt element by element as Ints; the named arguments after
                // fromPeer pin those later fields regardless of their position.
                CellTowerSignal(
                    CellType.valueOf(c.getString("type")), c.getLong("cellId"), c.getInt("trackingAreaCode"),
                    c.getString("mobileCountryCode"), c.getString("mobileNetworkCode"), c.getInt("physicalCellId"),
                    c.getInt("channelNumber"), c.getInt("rssi"), c.getInt("rsrp"), c.getInt("rsrq"), c.getInt("snr"),
                    c.getInt("timingAdvance"), c.getInt("bandwidth"), c.getString("operatorName"),
                    c.getBoolean("isRegistered"), c.getLong("timestamp"), fromPeer = true,
                    nrBands = List(bands.length()) { bands.getInt(it) }, ntnConfirmed = c.getBoolean("ntnConfirmed"),
                    simSlot = c.getInt("simSlot"),
                )
            },
            mesh = list(json, "mesh") { m ->
                GaldevelSignal(
                    m.getString("nodeId"), m.getString("longName"), m.getString("shortName"), m.getDouble("lat"),
                    m.getDouble("lon"), m.getInt("altitudeMeters"), m.getDouble("snr").toFloat(), m.getInt("rssi"),
                    m.getInt("hopsAway"), m.getInt("lastHeardSecs"), m.getLong("timestamp"),
                )
            },
            aprs = list(json, "aprs") { a ->
                AprsSignal(
                    a.getString("callsign"), a.getDouble("lat"), a.getDouble("lon"), a.getString("comment"),
                    a.getString("symbol")[0], a.getString("symbolTable")[0], a.getLong("timestamp"),
                    setOf(AprsSource.PEER),
                )
            },
            adsb = list(json, "adsb") { a ->
                AdsbSignal(
                    a.getString("icao"), a.getString("callsign"), a.getDouble("lat"), a.getDouble("lon"),
                    a.getInt("altitudeFt"), a.getInt("speedKts"), a.getInt("headingDeg"), a.getString("squawk"),
                    a.getLong("timestamp"),
                )
            },
            orbcomm = list(json, "orbcomm") { o ->
                OrbcommFix(
                    o.getString("passId"), o.getString("satelliteName"), o.getDouble("lat"), o.getDouble("lon"),
                    o.getDouble("accuracyMeters"), o.getLong("passStart"), o.getLong("passEnd"),
                    o.getInt("numSamples"), o.getDouble("residualRmsHz"), o.getLong("timestamp"),
                )
            },
            cubesat = list(json, "cubesat") { c ->
                CubeSatFix(
                    c.getString("name"), c.getString("satelliteName"), c.getInt("noradId"), c.getLong("downlinkHz"),
                    c.getString("mode"), c.getDouble("lat"), c.getDouble("lon"), c.getDouble("accuracyMeters"),
                    c.getLong("timeStart"), c.getLong("timeEnd"), c.getInt("numSamples"),
                    c.getDouble("residualRmsHz"), c.getLong("timestamp"),
                )
            },
            fmTower = list(json, "fmTower") { f ->
                FmTowerFix(
                    f.getString("callsign"), f.getLong("freqHz"), f.getInt("pi"), f.getDouble("towerLat"),
                    f.getDouble("towerLon"), f.getString("city"), f.getDouble("linkQuality"), f.getLong("timestamp"),
                )
            },
            excludedBssids = strings(json.getJSONArray("excludedBssids")),
        )
    }

    /**
     * Builds the array in list order, one object per item, using the given mapper.
     */
    private fun <T> array(items: List<T>, item: (T) -> JSONObject): JSONArray =
        JSONArray().also { array -> items.forEach { array.put(item(it)) } }

    /**
     * The key is required because getJSONArray throws when it is absent, so even an empty list has
     * to be sent as [].
     */
    private fun <T> list(json: JSONObject, key: String, item: (JSONObject) -> T): List<T> {
        val array = json.getJSONArray(key)
        // Items are fetched by index, so the decoded list keeps the encoded order and length.
        return List(array.length()) { item(array.getJSONObject(it)) }
    }

    /**
     * Reads string elements by index; it is used for the service UUIDs and the excluded BSSIDs.
     */
    private fun strings(array: JSONArray): List<String> = List(array.length()) { array.getString(it) }
}
