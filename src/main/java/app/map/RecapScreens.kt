package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.audio.UnitSystem
import app.theme.AppColors
import com.talsato.location.DriveSummary
import com.talsato.location.QualityShare
import com.talsato.location.RecapMonth
import com.talsato.location.SignalCategory
import com.talsato.location.formatDuration
import com.talsato.location.label
import java.util.Locale

/** Each life-list category's colour: its source's colour on the signal pages. */
fun signalColorFor(category: SignalCategory): Color = when (category) {
    SignalCategory.CELLULAR -> AppColors.Cell
    SignalCategory.WIFI -> AppColors.Wifi
    SignalCategory.BLUETOOTH -> AppColors.Ble
    SignalCategory.MESH -> AppColors.Mesh
    SignalCategory.PACKET_AIR -> AppColors.Aprs
    SignalCategory.BROADCAST -> AppColors.Sdr
    SignalCategory.SATELLITE -> AppColors.signalColorD
}

/** Distances and durations of the recap cards, in the chosen units and locale. */
class RecapFormatter(val units: UnitSystem, val locale: Locale) {
    fun distance(meters: Double): String = units.formatDistance(meters, locale)
    fun duration(ms: Long): String = formatDuration(ms / 1000L)
}

/** The fix-quality split of some outings: fine, usable and coarse, as percentages. */
@Composable
fun QualityShareCard(share: QualityShare) {
    val (fine, usable, coarse) = share.percentages()
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Fine $fine%", color = AppColors.ok, style = MaterialTheme.typography.labelMedium)
        Text("Usable $usable%", color = AppColors.warning, style = MaterialTheme.typography.labelMedium)
        Text("Coarse $coarse%", color = AppColors.error, style = MaterialTheme.typography.labelMedium)
    }
}

/** One month of the recap: outings, distance, time recording, longest outing, species and quality. */
@Composable
fun MonthRecapCard(month: RecapMonth, formatter: RecapFormatter) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            .background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(month.label(formatter.locale), color = AppColors.primaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        Text(
            pluralize(month.outings, "outing") + " · " + formatter.distance(month.distanceM) + " · " + formatter.duration(month.durationMs),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.bodySmall,
        )
        Text("Longest outing " + formatter.distance(month.longestOutingM), color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        if (month.speciesFirstHeard > 0) {
            Text(pluralize(month.speciesFirstHeard, "species", "species") + " first heard", color = AppColors.accent, style = MaterialTheme.typography.bodySmall)
        }
        month.quality?.let { QualityShareCard(it) }
    }
}

/** "1 outing", "3 outings". */
fun pluralize(count: Int, word: String, plural: String = word + "s"): String = "$count " + if (count == 1) word else plural

/** Opens the drive of a history card, then hands on to [onClick]. */
class DriveSummaryAction(
    private val history: DriveHistoryState,
    private val summary: DriveSummary,
    private val onClick: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        history.viewModel.openDrive(summary.id)
        onClick()
    }
}
