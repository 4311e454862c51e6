/*
 * Turns the tracker's latest position fix into a batch of NMEA 0183 sentences once per second and
 * pushes it to every connected client of the current server. The coroutine loop in run calls
 * emitOnce on each tick. emitOnce reads the fix and settings from the shared PositionTracker and
 * builds GGA, RMC, VTG, GST, an optional GSA and a PSNV sentence. It offers the joined batch to
 * each client queue, then writes the counters back into the tracker's settings state.
 */
package app.nmea

import com.talsato.location.FixQuality
import com.talsato.location.qualityOf
import format.NmeaFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

class NmeaEmitter(private val owner: PositionTracker) {

    /**
     * Counts emitting ticks since the last publish to settings and is reset to 0 after each
     * publish, so with a steady client count the state is published every 10th tick.
     */
    private var batchCount = 0

    /**
     * Loops until the scope is cancelled, sleeping one second between ticks; with no server a tick
     * does nothing but sleep.
     */
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // Read the server once per tick and use that reference throughout.
            val srv = owner.server
            if (srv != null) {
                emitOnce(srv)
            }
            delay(1_000L)
        }
    }

    private fun emitOnce(server: NmeaServer) {
        // Without a fix nothing is sent, and neither lastUpdate nor batchCount changes.
        val fix = owner.latestFix.get() ?: return
        val loc = fix.location
        val alt = fix.altitude
        val now = System.currentTimeMillis()
        val cfg = owner.settings.value.config
        val prefix = cfg.talkerId.code
        var sentences = ArrayList<String>(6)
        // quality is computed only when coarseFixHonest is set; otherwise it is null and every
        // mode field below reports a normal fix.
        val quality = if (cfg.coarseFixHonest)
            qualityOf(loc.accuracy, loc.shortRangeCount, loc.method) else null

        run {
            val fields = ArrayList<String>(13)
            fields.add(NmeaFormat.utcTime(now))
            fields.add(NmeaFormat.degreesMinutes(loc.lat, 2))
            fields.add(NmeaFormat.hemisphere(loc.lat, 'N', 'S'))
            fields.add(NmeaFormat.degreesMinutes(loc.lon, 3))
            fields.add(NmeaFormat.hemisphere(loc.lon, 'E', 'W'))
            // Under the NMEA convention GGA quality 6 marks an estimated fix and 1 a plain fix.
            val positionMode = if (cfg.coarseFixHonest && quality == FixQuality.Coarse) 6 else 1
            fields.add(positionMode.toString())
            // The satellite-count field carries the matched network count, clamped to 99 and
            // zero-padded, so 7 becomes "07" and 150 becomes "99".
            val shorts = loc.matchedNetworks.size.coerceIn(0, 99)
            fields.add(String.format(Locale.US, "%02d", shorts))
            fields.add("1.0")
            // Without altitude both the value and its unit field are left empty.
            val altitude = alt?.let { NmeaFormat.decimal(it.altitudeM.toDouble()) }.orEmpty()
            fields.add(altitude)
            fields.add(if (altitude.isEmpty()) "" else "M")
            // The four trailing GGA fields (geoid separation, its unit, correction age and station
            // id) stay empty.
            fields.add("")
            fields.add("")
            fields.add("")
            fields.add("")
            sentences.add(NmeaFormat.sentence(prefix, "GGA", fields.toTypedArray().asList()))
        }

        run {
            // Converts metres per second to knots, so 10 m/s gives about 19.44 knots.
            val knots = loc.speedMps * 1.9438444924406046
            // The date is day, month and two-digit year, each zero-padded, taken in UTC from the
            // same timestamp as the time field.
            val dateStr = Instant.ofEpochMilli(now).atOffset(ZoneOffset.UTC).let {
                String.format(Locale.US, "%02d%02d%02d",
                    it.dayOfMonth, it.monthValue, it.year % 100)
            }
            // Status is the fixed value A; only the final mode field switches to E for a coarse
            // fix.
            sentences.add(NmeaFormat.sentence(prefix, "RMC", arrayOf(
                NmeaFormat.utcTime(now), "A",
                NmeaFormat.degreesMinutes(loc.lat, 2), NmeaFormat.hemisphere(loc.lat, 'N', 'S'),
                NmeaFormat.degreesMinutes(loc.lon, 3), NmeaFormat.hemisphere(loc.lon, 'E', 'W'),
                NmeaFormat.decimal(knots),
                loc.bearing?.let { NmeaFormat.decimal(it.toDouble()) } ?: "",
                dateStr, "", "",
                if (cfg.coarseFixHonest && quality == FixQuality.Coarse) "E" else "A",
            ).asList()))
        }

        run {
            val trueBearing = loc.bearing
            // VTG leaves the magnetic track empty and gives speed in both knots and km/h, so 10
            // m/s gives 36 km/h.
            val kmh = loc.speedMps * 3.6
            sentences.add(NmeaFormat.sentence(prefix, "VTG", arrayOf(
                trueBearing?.let { NmeaFormat.decimal(it.toDouble()) } ?: "", "T",
                "", "M",
                NmeaFormat.decimal(loc.speedMps * 1.9438444924406046), "N",
                NmeaFormat.decimal(kmh), "K",
                if (cfg.coarseFixHonest && quality == FixQuality.Coarse) "E" else "A",
            ).asList()))
        }

        run {
            // Horizontal accuracy fills both ellipse axes and the latitude and longitude error
            // fields; RMS and orientation stay empty, and the altitude error is empty without
            // altitude.
            val sigma = NmeaFormat.decimal(loc.accuracy.toDouble())
            sentences.add(NmeaFormat.sentence(prefix, "GST", arrayOf(
                NmeaFormat.utcTime(now), "", sigma, sigma, "", sigma, sigma,
                alt?.let { NmeaFormat.decimal(it.sigmaM.toDouble()) } ?: "",
            ).asList()))
        }

        if (cfg.emitGsa) {
            val f = buildList {
                // The fix type is 3 when altitude is known and 2 otherwise, followed by twelve
                // empty satellite slots and fixed DOP values.
                add("A"); add(if (alt != null) "3" else "2")
                repeat(12) { add("") }
                add("1.0"); add("1.0"); add("1.0")
            }
            sentences.add(NmeaFormat.sentence(prefix, "GSA", f))
        }

        run {
            val shortRange = loc.shortRangeCount.toString()
            val networks = loc.matchedNetworks.size.toString()
            // Fix age in milliseconds, floored at 0 so that a fix stamped after now does not give
            // a negative age.
            val ageMs = (now - loc.timestamp).coerceAtLeast(0L).toString()
            // The method field is cut so the whole sentence stays within 82 characters.
            sentences.add(
                NmeaFormat.sentence("", "PSNV", arrayOf("", shortRange, networks, ageMs).asList()).let { bare ->
                    val pad = (82 - bare.length).coerceAtLeast(0)
                    // PSNV is first built without the method to measure its length, so a
                    // 40-character bare sentence leaves 42 characters for the sanitized method.
                    NmeaFormat.sentence("", "PSNV", arrayOf(
                            sanitizeMethod(loc.method).take(pad), shortRange, networks, ageMs).asList())
                }
            )
        }

        // All sentences go out as one concatenated string per client.
        if (sentences.isNotEmpty() && server.clients.isNotEmpty()) {
            val payload = sentences.joinToString("")
            for (client in server.clients) {
                // offer returns false instead of blocking when the client's queue cannot take the
                // payload, and that client is then removed and shut down.
                if (!client.queue.offer(payload)) {
                    server.clients.remove(client)
                    client.shutdown("consumer not draining")
                }
            }
        }
        // lastUpdate accumulates the number of sentences built, even when no client received them.
        owner.lastUpdate += sentences.size
        // Publish only when the client count changes or on every 10th tick.
        val clientCount = server.clients.size
        batchCount++
        if (clientCount != owner.settings.value.clientCount || batchCount >= 10) {
            // sentencesSent copies lastUpdate only at publish time, so between publishes the
            // published total lags behind.
            owner.settings.update { it.copy(clientCount = clientCount, sentencesSent = owner.lastUpdate) }
            batchCount = 0
        }
    }

    // Keeps printable ASCII only and drops the NMEA delimiters ',', '*' and '$'.
    private fun sanitizeMethod(raw: String): String =
        raw.filter { it >= ' ' && it < '\u007f' && it != ',' && it != '*' && it != '$' }
}
