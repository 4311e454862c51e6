/*
 * Stores the arguments of one composable call as untyped fields and replays them into the Composer
 * handed to invoke, so a restarted group runs the same call again. Each field gets its real type
 * only at call time, so the constructor must receive the types that the chosen case casts them to,
 * or a ClassCastException is thrown during recomposition.
 */
package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.ContextMenu
import app.compose.compose
import kotlin.jvm.internal.Lambda

/**
 * Recomposition restart block: re-invokes either foundation's ContextMenu or Popup with the
 * captured arguments, depending on caseIndex.
 */
class ContentBlock(
    val target: Any?,
    val state: Any?,
    val options: Any?,
    val content: Function<*>,
    val changedFlags: Int,
    val defaultFlags: Int,
    val caseIndex: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * composerArg must be a Composer, and the second argument is not read. Any caseIndex other
     * than 0 falls through to the Popup branch, so only 0 selects the context menu.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        if (caseIndex == 0) {
            val composer = composerArg as Composer
            val flags = updateChangedFlags(changedFlags or 1)
            // For the menu, the fields are cast to ContextMenuState, a no-argument callback,
            // Modifier and a ContextMenuScope lambda, in that order.
            composer.compose { ContextMenu(
                target as ContextMenuState,
                state as () -> Unit,
                options as Modifier,
                content as ContextMenuScope.() -> Unit,
            ) }
            return Unit
        }
        val composer = composerArg as Composer
        val flags = updateChangedFlags(changedFlags or 1)
        // For the popup, the same fields are read as a position provider, a no-argument callback,
        // PopupProperties and composable content.
        composer.compose { Popup(
            target as PopupPositionProvider,
            state as () -> Unit,
            options as PopupProperties,
            content as @Composable () -> Unit,
        ) }
        return Unit
    }
}
