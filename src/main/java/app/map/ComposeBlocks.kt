/*
 * Declares the call shapes of composable slots that take an explicit composer and changed flags,
 * with or without a receiver scope, plus aliases for boolean state and panel taps.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** A composable slot with the Composer and changed flags in its signature, as the restart lambdas use. */
interface ComposeBlock2<C, F> {
    @Composable
    fun invoke(composer: C?, changed: F)
}

/** [ComposeBlock2] with a receiver scope. */
interface ComposeBlock3<S, C, F, R> {
    @Composable
    fun invoke(scope: S, composer: C?, changed: F): R
}

typealias MutableBooleanState = MutableState<Boolean>

/** A tap or long-press handler of the status panels. */
typealias ClickCallback = () -> Unit
