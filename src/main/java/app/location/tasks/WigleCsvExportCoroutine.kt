/*
 * Writes one drive's observations as a WiGLE 1.6 CSV and passes the text to the owner's writeText,
 * returning the row count. The file has a pre-header line of app and device fields, then a column
 * header, then one row per observation.
 */
package app.location.tasks

import android.net.Uri
import android.os.Build
import java.util.Locale
import util.csvField
import util.csvHeaderValue
import util.formatCoordinate
import util.formatTime

/** Builds a WiGLE CSV of a drive's observations and hands it to the owner for the given URI. */
internal class WigleCsvExportCoroutine(
    val owner: MapViewModel,
    val name: String,
    val uri: Uri,
) {
    fun run(): Int {
        val obs =
            owner.driveStore.observationsOf(name)
        // Capacity is sized at 120 characters per observation plus 512 for the two header lines.
        val sb = StringBuilder(512 + obs.size * 120)
        sb.append("WigleWifi-1.6,appRelease=").append(csvHeaderValue("0.8.13"))
            .append(",model=").append(csvHeaderValue(Build.MODEL))
            .append(",release=").append(csvHeaderValue(Build.VERSION.RELEASE))
            .append(",device=").append(csvHeaderValue(Build.DEVICE))
            .append(",display=").append(csvHeaderValue(Build.DISPLAY))
            .append(",board=").append(csvHeaderValue(Build.BOARD))
            .append(",brand=").append(csvHeaderValue(Build.BRAND))
            .append(",star=Sol,body=3,subBody=0\n")
        // Each row below must keep this 14-column order. RCOIs and MfgrId have no data and are
        // written as empty fields between commas.
        sb.append("MAC,SSID,AuthMode,FirstSeen,Channel,Frequency,RSSI,")
            .append("CurrentLatitude,CurrentLongitude,AltitudeMeters,AccuracyMeters,RCOIs,MfgrId,Type\n")
        for (o in obs) {
            // Text fields go through csvField while numbers are appended raw. Altitude and
            // accuracy use Locale.US with one decimal, so an accuracy of 7.44 writes as 7.4
            // regardless of device locale.
            sb.append(csvField(o.id)).append(',')
                .append(csvField(o.label)).append(',')
                .append(csvField(o.authMode)).append(',')
                .append(formatTime(o.firstSeenMs, "yyyy-MM-dd HH:mm:ss")).append(',')
                .append(o.channel).append(',')
                .append(o.frequencyMhz).append(',')
                .append(o.bestRssi).append(',')
                .append(formatCoordinate(o.lat)).append(',')
                .append(formatCoordinate(o.lon)).append(',')
                .append(String.format(Locale.US, "%.1f", o.altitudeM)).append(',')
                .append(String.format(Locale.US, "%.1f", o.accuracyM)).append(",,,") // RCOIs, MfgrId empty
                .append(o.type.wigle).append('\n')
        }
        val csv: String = sb.toString()
        MapViewModel.writeText(owner, uri, csv)
        return obs.size
    }
}
