/*
 * Draws a single StatusRow from the captured label, detail, selection and expansion values; the
 * composer, changed mask and flags are never read by the body.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class RecapScreenLambda(
    private val label: String,
    private val detail: String,
    private val selected: Boolean,
    private val expanded: Boolean,
    private val flags: Int,
) {
    @Composable
    operator fun invoke(
        s: Composer?,
        changed: Int,
    ) {
        StatusRow(
            label = label, detail = detail, expanded = expanded, selected = selected
        )
    }
}
