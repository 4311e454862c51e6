/*
 * Fills a lazy list: one leading item, then waypoints.size rows whose key, content type and
 * content are all built over the same waypoints list. Kind 0 builds its leading item from the list
 * and selectionHandler. Other kinds build it from selectionHandler alone.
 */
package app.map

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.ItemContentLambda
import app.location.tasks.ListScreenModel

// Each kind adds a header item followed by one item per list entry.
class WaypointListBuilder(
    private val waypoints: List<Any?>,
    private val selectionHandler: ListScreenModel,
    private val kind: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item(null, null, composableLambdaInstance(-822509554, true, ItemContentLambda(3, waypoints, selectionHandler)))
                // The arguments go in LazyListScope.items order: count, key by index, content type
                // by index, then row content. An empty list leaves just the leading item.
                scope.items(
                    waypoints.size,
                    ListIndexLambda(4, waypoints),
                    ListIndexLambda(5, waypoints),
                    composableLambdaInstance(-632812321, true, ListItemLambda(2, waypoints))
                )
            }

            else -> {
                scope.item(null, null, composableLambdaInstance(-556483639, true, HeaderContentLambda(selectionHandler, 6)))
                scope.items(
                    waypoints.size,
                    ListIndexLambda(24, waypoints),
                    ListIndexLambda(25, waypoints),
                    composableLambdaInstance(-632812321, true, ListItemLambda(11, waypoints))
                )
            }
        }
    }
}
