/*
 * Supplies the measuring option's icon and a box that caps dialog content at 560 dp wide.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The measuring option's icon: a line through points. */
fun measureOptionIcon(): ImageVector = Icons.Filled.Timeline

/** A dialog's box: at most 560 dp wide. */
@Composable
fun DialogLayout(modifier: Modifier, content: @Composable () -> Unit) {
    // widthIn sets only an upper bound, so content narrower than 560 dp keeps its own width.
    Box(modifier.widthIn(max = 560.dp)) { content() }
}
