/*
 * Draws the location readouts: the parts of the full-screen panel and the map's compact status
 * panel. Colours are held in HudPalette as Color packed values and rebuilt with hudColor, so the
 * day and night palettes swap without any change to the composables. A location's accuracy,
 * short-range count and method decide its quality tier, which sets the colour of the dot and the
 * label; the same fields produce the objective text. GpsStatusPanel combines qualityRow and,
 * optionally, the objective banner, using the day palette on a translucent background.
 */
package app.map

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.location.tasks.LocationUiState
import com.talsato.location.EstimatedLocation
import com.talsato.location.FixQuality
import com.talsato.location.fixObjective
import com.talsato.location.qualityOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A packed colour of [HudPalette]. */
fun hudColor(packed: Long) = Color(packed.toULong())

/** How [HudPalette] prints a packed colour. */
fun colorText(packed: Long): String = hudColor(packed).toString()

/** The location panel's palettes: white on black by day, red on black at night. */
val dayHudPalette = HudPalette(
    Color.Black.value.toLong(), Color.White.value.toLong(), Color(0xFFB0BCC8).value.toLong(),
    Color(0xFF66BB6A).value.toLong(), Color(0xFFFFCA28).value.toLong(), Color(0xFFEF5350).value.toLong(),
)
/**
 * The night palette fills the same six constructor slots as the day one, in the same order.
 */
val nightHudPalette = HudPalette(
    Color.Black.value.toLong(), Color(0xFFFF3B30).value.toLong(), Color(0xFF9A2A22).value.toLong(),
    Color(0xFFFF6A5E).value.toLong(), Color(0xFFCC4438).value.toLong(), Color(0xFF80251D).value.toLong(),
)

/** Candidate sizes of the panel's position text, largest first. */
val singleLineTextSizes = listOf(72, 60, 48, 40, 34, 28, 24, 20, 16).map { androidx.compose.ui.unit.TextUnit(it.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp) }
/**
 * The two-line sizes start smaller and go one step further down, to 14 sp.
 */
val twoLineTextSizes = listOf(64, 54, 46, 40, 34, 28, 24, 20, 16, 14).map { androidx.compose.ui.unit.TextUnit(it.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp) }

/** The parts of the location panel (full-screen readout) and of the map's status panel. */
@OptIn(ExperimentalFoundationApi::class)
object LocationStatusComposables {

    /**
     * A null location gives a null tier, which the row shows as "NO FIX" in the coarse colour.
     */
    private fun quality(loc: EstimatedLocation?) = loc?.let { qualityOf(it.accuracy, it.shortRangeCount, it.method) }

    /**
     * Fine and Usable get their own colours; anything else, including null, gets the coarse
     * colour.
     */
    private fun tierColor(p: HudPalette, q: FixQuality?) = hudColor(
        when (q) { FixQuality.Fine -> p.fine; FixQuality.Usable -> p.usable; else -> p.coarse },
    )

    /**
     * Fix tier, method, accuracy and the clock ([timestamp]) in one row: the accuracy shows with
     * [headingFromGps], the method with [debugHud]; a tap and a long press run [onToggleUnits] and
     * [onToggleDebug] when [units] is set, and [a11y] (when given) gets a centre-on-me button.
     */
    @Composable
    fun qualityRow(
        loc: EstimatedLocation?, headingFromGps: Boolean, timestamp: Long, geoLocationAvailability: LocationUiState, p: HudPalette,
        units: Boolean, debugHud: Boolean, onToggleUnits: ClickCallback?, onToggleDebug: ClickCallback?, a11y: (() -> Any?)?,
    ) {
        val showAccuracy = headingFromGps
        val state = geoLocationAvailability
        val palette = p
        val action = a11y
        val q = quality(loc)
        Row(
            modifier = Modifier.fillMaxWidth()
                .combinedClickable(enabled = units, onLongClick = onToggleDebug, onClick = { onToggleUnits?.invoke() })
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Spacer(Modifier.size(12.dp).background(tierColor(palette, q), CircleShape))
            // The label is the tier's name in upper case, so Usable shows as "USABLE".
            Text(q?.name?.uppercase() ?: "NO FIX", color = tierColor(palette, q), fontFamily = FontFamily.Monospace)
            // The method and the accuracy both need a location, so without one the row shows only
            // the tier and the clock.
            if (loc != null) {
                if (debugHud) Text(loc.method, color = hudColor(palette.secondary), fontFamily = FontFamily.Monospace)
                if (showAccuracy) Text("±" + state.unitSystem.formatDistance(loc.accuracy), color = hudColor(palette.primary), fontFamily = FontFamily.Monospace)
            }
            Spacer(Modifier.weight(1f))
            // The clock is formatted as HH:mm:ss with a new formatter on each composition, in the
            // device's default time zone.
            Text(SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(timestamp)), color = hudColor(palette.primary), fontFamily = FontFamily.Monospace)
            // The centre button appears only when a11y is given, and its return value is ignored.
            if (action != null) {
                IconButton(onClick = { action() }) { Icon(Icons.Filled.MyLocation, "Centre on my position", tint = hudColor(palette.primary)) }
            }
        }
    }

    /** The position in the chosen coordinate format, as large as fits; the accuracy under it when asked. */
    @Composable
    fun locationReadout(loc: EstimatedLocation?, showAccuracy: Boolean, showDetails: Boolean, state: LocationUiState, palette: HudPalette) {
        // With showDetails, the format gets null instead of the accuracy; with no location, the
        // text is a dash.
        val text = loc?.let { state.coordFormat.format(it.lat, it.lon, if (showDetails) null else it.accuracy) } ?: "—"
        // Fixed heights answer the panel's intrinsic-size questions, which a BoxWithConstraints can't.
        Column {
            AutoFitText(text, hudColor(palette.primary), Modifier.fillMaxWidth().height(120.dp))
            if (showAccuracy && loc != null) {
                CompactValueText("±" + state.unitSystem.formatDistance(loc.accuracy), hudColor(palette.secondary), Modifier.fillMaxWidth().height(40.dp))
            }
        }
    }

    /** The GNSS blackout notice; [variant] 2 is the compact layout's, 3 the full one's. */
    @Composable
    fun blackoutBanner(palette: HudPalette, variant: Int) {
        // Only variant 2 takes the compact 4 dp padding and labelMedium; every other value, not
        // just 3, takes the full layout's values. The backing is the usable colour at 20% alpha.
        Text(
            "GNSS OFF — position from radios only",
            modifier = Modifier.padding(vertical = if (variant == 2) 4.dp else 8.dp)
                .background(hudColor(palette.usable).copy(alpha = 0.2f), RoundedCornerShape(4.dp)).padding(8.dp),
            color = hudColor(palette.usable),
            style = if (variant == 2) MaterialTheme.typography.labelMedium else MaterialTheme.typography.titleMedium,
        )
    }

    /** What the fix still needs to reach the next tier; nothing once it is Fine. */
    @Composable
    fun fixObjectiveBanner(loc: EstimatedLocation?, showAccuracy: Boolean, state: LocationUiState, palette: HudPalette, variant: Int) {
        // The banner draws nothing when there is no location or when fixObjective returns null.
        val objective = loc?.let { fixObjective(it.accuracy, it.shortRangeCount, it.method, state.unitSystem) } ?: return
        Text(
            objective,
            modifier = Modifier.padding(vertical = if (variant == 2) 4.dp else 8.dp),
            color = hudColor(palette.secondary),
            style = if (variant == 2) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyLarge,
        )
    }

    /** Speed, bearing, altitude and the anchors behind the fix; the expanded grid adds method and tag-alongs. */
    @Composable
    fun telemetryGrid(location: EstimatedLocation?, expanded: Boolean, routeState: LocationUiState, callback: HudPalette) {
        val loc = location
        val state = routeState
        val palette = callback
        // The rows are built in order: four always, and two more when expanded. For example,
        // collapsed gives SPEED, BEARING, ALT and ANCHORS, with a dash wherever a value is
        // missing.
        val rows = buildList {
            add("SPEED" to (loc?.let { String.format(Locale.US, "%.1f m/s", it.speedMps) } ?: "—"))
            add("BEARING" to (loc?.bearing?.let { state.angleUnit.format(it) } ?: "—"))
            // Altitude comes from the state's fused altitude, not from the location, so it can
            // show while the location is null.
            add("ALT" to (state.fusedAltitude?.let { String.format(Locale.US, "%.0f m", it.altitudeM) } ?: "—"))
            add("ANCHORS" to (loc?.matchedNetworks?.size?.toString() ?: "—"))
            if (expanded) {
                add("METHOD" to (loc?.method ?: "—"))
                add("TAG-ALONG" to state.tagAlongCount.toString())
            }
        }
        Column(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Rows are paired into lines of two equal-weight cells, so four rows make two lines
            // and six make three.
            rows.chunked(2).forEach { pair ->
                Row(Modifier.fillMaxWidth()) {
                    pair.forEach { (label, value) ->
                        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(label, color = hudColor(palette.secondary), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
                            Text(value, color = hudColor(palette.primary), fontFamily = FontFamily.Monospace)
                        }
                    }
                }
            }
        }
    }
}

/** The map's status panel: the quality row and, when chosen in the settings, the fix objective. */
@Composable
fun GpsStatusPanel(
    state: LocationUiState, enableTap: Boolean, visible: Boolean, onClick: ClickCallback,
    onLongClick: ClickCallback, style: (() -> Any?)?,
) {
    // A hidden panel returns before it draws or reads anything.
    if (!visible) return
    Column(
        Modifier.padding(8.dp).background(hudColor(dayHudPalette.background).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        // headingFromGps is passed as true, so the accuracy always shows when there is a location.
        // The clock falls back to the current time when there is none, the method shows when
        // mapStatusFieldView is set, and taps work only when enableTap is true.
        LocationStatusComposables.qualityRow(
            state.estimatedLocation, true, state.estimatedLocation?.timestamp ?: System.currentTimeMillis(), state, dayHudPalette,
            enableTap, state.mapStatusFieldView, onClick, onLongClick, style,
        )
        // The objective banner uses the compact variant 2 and appears only when mapStatusObjective
        // is set.
        if (state.mapStatusObjective) LocationStatusComposables.fixObjectiveBanner(state.estimatedLocation, true, state, dayHudPalette, 2)
    }
}
