package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Calls composables from decompiled-style classes that hold the current [Composer] in a plain
 * invoke (the Compose compiler's own lowering, written out).
 */

/** Runs a @Composable block from plain code that holds the current Composer. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 1)
}

/** Evaluates a @Composable expression (MaterialTheme.x, LocalX.current, remember {..}) from plain code. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.read(block: @Composable () -> T): T =
    (block as (Composer, Int) -> T)(this, 0)

/**
 * Wraps a decompiled lambda object as the Compose compiler does; the generic cast avoids the
 * arity check that `as @Composable X.() -> Unit` would fail at run time.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableLambdaOf(key: Int, block: Any): T = composableLambdaInstance(key, true, block) as T

/** Closes the current group: a node when [isNode], else a replaceable group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** A cast without the function-arity check that `as (A, B, C) -> R` emits (a composable lambda reports arity 2). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.uncheckedCast(): T = this as T
