/*
 * Depending on kind, this either adds list content, sets a layer's alpha or turns a view's
 * keep-screen-on flag on or off, all behind one single-argument function type. The private
 * constructor stores kind, content and enabled, and the public constructors either reorder those
 * values or fix kind to 1. invoke casts its argument and content to the types that each kind
 * expects, so a mismatched pairing throws ClassCastException.
 */
package app.map

import android.view.View
import composition.ComposableBlock
import effects.EmptyDisposable
import graphics.LayerScope
import lists.ListContent
import viewmodel.AprsUiState
import widget.HeaderContent

class ListBuilderFunction private constructor(
    val kind: Int,
    val content: Any?,
    val enabled: Boolean
) : (Any?) -> Any? {
    /**
     * The kind is passed in directly, so any value other than 0 or 1 falls through to the
     * keep-screen-on branch.
     */
    constructor(content: Any?, enabled: Boolean, kind: Int) : this(kind, content, enabled)
    /**
     * Fixes kind 1, so content must be a lambda that returns a Number.
     */
    constructor(enabled: Boolean, content: () -> Any?) : this(1, content, enabled)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as ListContent
                val b = enabled
                val state = content as AprsUiState
                // The header item is always added first, before any optional section.
                val header = HeaderContent(state, b, 1)
                ListContent.item(scope, null, ComposableBlock(header, true, 1274175617), 3)
                if (state.packetStats.count > 0) {
                    val section = AprsSectionHeader(state, 4)
                    ListContent.item(scope, null, ComposableBlock(section, true, 1787434758), 3)
                }
                val comparator = StationComparator(4)
                // The stations are sorted once, and that one sorted list supplies the count, both
                // index lookups and the item content, so their indices always agree.
                val list = state.stations.sortedWith(comparator)
                val size = list.size
                val keys = IndexLookup(6, list)
                val types = IndexLookup(7, list)
                val itemContent = AprsItemContent(3, list)
                scope.items(size, keys, types, ComposableBlock(itemContent, true, -632812321))
                // The history section appears when historyStats.count is positive or history has
                // entries; with a count of 0 and an empty history, both the header and the items
                // are skipped.
                val i = if (state.historyStats.count > 0) 1 else 0
                val list1 = state.history
                if (i != 0 || !list1.isEmpty()) {
                    val section = AprsSectionHeader(state, 5)
                    ListContent.item(scope, null, ComposableBlock(section, true, 79990767), 3)
                    val size1 = list1.size
                    val historyKeys = IndexLookup(8, list1)
                    val historyTypes = IndexLookup(9, list1)
                    val historyContent = AprsItemContent(4, list1)
                    scope.items(size1, historyKeys, historyTypes, ComposableBlock(historyContent, true, -632812321))
                }
                Unit
            }
            1 -> {
                val layerScope = p1 as LayerScope
                val b = enabled
                // When enabled, alpha is fully opaque and content is never called; otherwise
                // content's Number result, for example 0.4, becomes the alpha.
                val function0 = content as () -> Any?
                layerScope.setAlpha(if (b) 1f else (function0.invoke() as Number).toFloat())
                Unit
            }
            else -> {
                // This branch returns an EmptyDisposable, while the other kinds return Unit.
                val view = content as View
                view.setKeepScreenOn(enabled)
                EmptyDisposable()
            }
        }
    }
}
