/*
 * Draws the recap summary as one lazy-list item: a rounded, padded card of labeled values for
 * recording time, longest outing and species heard. Two more rows appear only when the recap has
 * data for them. Distances go through the unit system with the given locale.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.UnitSystem
import app.theme.CardBackground
import com.talsato.location.Recap
import com.talsato.location.formatDuration
import java.util.Locale

internal class RecapSummaryItem(
    private val recap: Recap,
    private val formatter: UnitSystem,
    private val locale: Locale,
    private val count: Int,
    private val total: Int,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(CardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LabeledValue(
                label = "Time recording",
                value = formatDuration(recap.durationMs / 1000),
            )
            LabeledValue(
                label = "Longest outing",
                value = formatter.formatDistance(recap.longestOutingM, locale),
            )
            LabeledValue(
                label = "Species heard",
                value = "$count of $total",
            )
            // A zero count hides this row instead of showing 0.
            if (recap.speciesInWindow > 0)
                LabeledValue(
                    label = "First heard in this window",
                    value = "${recap.speciesInWindow}"
                )
            val longestRun = recap.longestMonthlyRun
            // A null run hides the row. Otherwise the value is shown after toInt, which drops any
            // fraction.
            if (longestRun != null)
                LabeledValue(
                    label = "Longest run of months out",
                    value = "${longestRun.toInt()}"
                )
        }
    }
}
