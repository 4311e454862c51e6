/*
 * Renders one drive's recorded track points as a GPX 1.1 document and passes the text to the
 * owner's writeText for the chosen URI. It returns the number of points written. Each point
 * becomes a trkpt with optional elevation and a time. It also carries accuracy, short-range count,
 * quality and method in namespaced extension elements.
 */
package app.location.tasks

import android.net.Uri
import java.util.Locale
import util.escapeXml
import util.formatCoordinate
import util.formatTime

/** Builds a GPX track of a drive's points and hands it to the owner for the given URI. */
internal class GpxExportCoroutine(
    val owner: MapViewModel,
    val name: String,
    val uri: Uri,
) {
    fun run(): Int {
        val points =
            owner.driveStore.trackOf(name)
        val trackName = "TalsaTo drive $name"
        // The initial capacity assumes about 160 characters per point plus header room, so 100
        // points reserve 16,512 characters.
        val sb = StringBuilder(512 + points.size * 160)
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<gpx version=\"1.1\" creator=\"${escapeXml("TalsaTo 0.8.13")}\" ")
            .append("xmlns=\"http://www.topografix.com/GPX/1/1\" ")
            .append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
            .append("xmlns:talsato=\"https://gpx-extensions.example/gpx/v1\" ")
            .append("xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 ")
            .append("http://www.topografix.com/GPX/1/1/gpx.xsd\">\n")
        // An empty track gets no metadata time and an empty trkseg, and run then returns 0.
        if (points.isNotEmpty()) {
            sb.append("  <metadata><time>")
                .append(formatTime(points.first().timestampMs, "yyyy-MM-dd'T'HH:mm:ss'Z'"))
                .append("</time></metadata>\n")
        }
        sb.append("  <trk>\n    <name>").append(escapeXml(trackName)).append("</name>\n")
            .append("    <trkseg>\n")
        for (p in points) {
            sb.append("      <trkpt lat=\"").append(formatCoordinate(p.lat))
                .append("\" lon=\"").append(formatCoordinate(p.lon)).append("\">\n")
            // Elevation is written only when known. Locale.US keeps a dot as the decimal separator
            // on every device locale, so 12.34 is written as 12.3.
            p.altitudeM?.let { sb.append("        <ele>").append(String.format(Locale.US, "%.1f", it.toDouble())).append("</ele>\n") }
            sb.append("        <time>").append(formatTime(p.timestampMs, "yyyy-MM-dd'T'HH:mm:ss'Z'")).append("</time>\n")
            // The talsato: elements rely on the namespace declared on the gpx element.
            sb.append("        <extensions>\n")
                .append("          <talsato:accuracyM>").append(String.format(Locale.US, "%.1f", p.accuracyM.toDouble())).append("</talsato:accuracyM>\n")
                .append("          <talsato:shortRangeCount>").append(p.shortRangeCount).append("</talsato:shortRangeCount>\n")
                .append("          <talsato:quality>").append(p.quality.name.lowercase(Locale.US)).append("</talsato:quality>\n")
                .append("          <talsato:method>").append(escapeXml(p.method)).append("</talsato:method>\n")
                .append("        </extensions>\n")
            sb.append("      </trkpt>\n")
        }
        sb.append("    </trkseg>\n  </trk>\n</gpx>\n")
        val gpx: String = sb.toString()
        MapViewModel.writeText(owner, uri, gpx)
        return points.size
    }
}
