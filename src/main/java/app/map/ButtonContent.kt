/*
 * Renders a button's label as a composable. `variant` picks which of two buttons the label is for,
 * and `isDone` switches that button between its idle and busy look.
 */
package app.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AccentColor

// Button labels: variant 0 is the sensor-screen button, any other variant the TLE refresh button
// (spinner and "Refreshing TLEs…" while `isDone` is set).
class ButtonContent(
    val variant: Int,
    val isDone: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Only 0 is matched explicitly, so every other value, negative ones included, renders the
        // TLE refresh label.
        when (variant) {
            0 -> {
                Text(if (isDone) "Done" else "Back to sensors")
            }
            else -> {
                if (isDone) {
                    // The 16 dp spinner with a 2 dp stroke sits before the text, and the 8 dp
                    // spacer keeps the two apart.
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AccentColor,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("Refreshing TLEs…")
                } else {
                    Text("Refresh TLEs")
                }
            }
        }
    }
}
