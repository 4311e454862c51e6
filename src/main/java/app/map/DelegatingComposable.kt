package app.map

import app.cards.DriveCardHolder
import app.compose.Composer
import app.compose.ComposerKt
import app.functions.TwoArgFunction
import app.functions.ZeroArgFunction
import app.holders.LazyHolder
import app.lambdas.ComposableLambda
import app.links.SettingsLinkTarget
import app.rows.ChangeRow
import app.ui.Modifier
import com.talsato.model.Vec3
import kotlin.jvm.internal.Lambda

/**
 * Forwards four captured values to the composable chosen by [kind]:
 * kind 0 → [ConnectionBanner], kind 1 → [SettingsLinkRow], kind 2 → [Vec3Readout],
 * any other kind → [ChangeRow].
 */
class DelegatingComposable : Lambda<Any?>, TwoArgFunction<Any?, Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(composable: ComposableLambda, s: String, s1: String, callback: ZeroArgFunction<Any?>, tag: Int) : super(2) {
        this.kind = 1
        this.first = composable
        this.second = s
        this.third = s1
        this.fourth = callback
    }

    /**
     * The caller picks the kind here; note that lazy goes into first and holder into second,
     * matching the casts in invoke.
     */
    constructor(holder: Any?, drive: Any?, lazy: Any?, bound: Any?, tag: Int, classTag: Int) : super(2) {
        this.kind = classTag
        this.second = holder
        this.third = drive
        this.first = lazy
        this.fourth = bound
    }

    /**
     * The fourth parameter, not the last, goes into first, which is why kind 2 passes first last
     * when it calls the readout.
     */
    constructor(s: String, s1: String, vec: Vec3, s2: String, tag: Int) : super(2) {
        this.kind = 2
        this.second = s
        this.third = s1
        this.fourth = vec
        this.first = s2
    }

    /**
     * Each branch casts the slots back to the types its constructor stored, so a kind given to the
     * wrong constructor throws on the cast.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> ConnectionBanner(
                second as String, third as String,
                first as String, fourth as SettingsLinkTarget,
                composer as Composer, ComposerKt.updateChangedFlags(4535),
            )
            1 -> SettingsLinkRow(
                first as ComposableLambda, second as String, third as String,
                fourth as ZeroArgFunction<Any?>, composer as Composer,
                ComposerKt.updateChangedFlags(433),
            )
            2 -> Vec3Readout(
                second as String, third as String, fourth as Vec3, first as String,
                composer as Composer, ComposerKt.updateChangedFlags(3127),
            )
            else -> ChangeRow(
                second as LazyHolder, third as Modifier,
                first as DriveCardHolder, fourth as TwoArgFunction<Any?, Any?, Any?>,
                composer as Composer, ComposerKt.updateChangedFlags(1),
            )
        }
        // The composables return nothing, so Unit satisfies the Any? result.
        return Unit
    }
}
