/*
 * Lazy-list header content: a full-width rounded card with a serif headline that gives the count
 * out of the total, and a smaller explanatory line below it.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** List header showing how many ([count]) of the [total] species have been heard. */
internal class SpeciesHeaderItem(
    private val count: Int,
    private val total: Int,
) {
    // The list-item scope is only needed to satisfy LazyListScope.item.
    @Composable
    fun LazyItemScope.Content() {
        // Background comes before padding, so the card colour also fills the 16 dp inset around
        // the text. Swapping the two would leave the inset uncoloured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Count and total are shown exactly as stored; for example, 3 and 10 give "3 of 10
            // species".
            Text(
                text = "$count of $total species",
                color = AppColors.primaryText,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineSmall.copy(fontFamily = FontFamily.Serif),
            )
            // Fixed explanatory text in the secondary colour and bodySmall style, placed 6 dp
            // below the headline.
            Text(
                text = "The first time this device heard each kind of signal. Recorded where you were, to about a kilometer.",
                color = AppColors.secondaryText,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
