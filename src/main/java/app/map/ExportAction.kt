/*
 * Holds a deferred zero-argument action whose untyped fields are read differently by caseIndex.
 * Index 0 launches a ShareDriveCard coroutine in the given CoroutineScope, built from the view
 * model, drive summary, context and a nullable-string state. Any other index pushes the current
 * popup parameters into a PopupLayout.
 */
package app.map

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import app.location.tasks.MapViewModel
import com.talsato.location.DriveSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ExportAction(
    val scope: Any?,
    val viewModel: Any?,
    val item: Any?,
    val context: Any?,
    val status: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // launch returns without waiting, so the ShareDriveCard work runs after invoke has
                // already returned Unit.
                val task = ShareDriveCard(
                    viewModel as MapViewModel,
                    item as DriveSummary,
                    context as Context,
                    status as MutableState<String?>,
                )
                (scope as CoroutineScope).launch(block = task)
                return Unit
            }
            else -> {
                // Hands the current dismiss callback, properties, test tag and layout direction to the popup
                (scope as PopupLayout).updateParameters(
                    viewModel as () -> Unit,
                    item as PopupProperties,
                    context as String,
                    status as LayoutDirection,
                )
                return Unit
            }
        }
    }
}
