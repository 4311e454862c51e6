/*
 * Holds four untyped values and, when invoked with a Composer, casts them back and calls one of
 * three small UI pieces or a material3 dialog, chosen by kind. Each constructor stores its
 * arguments in first to fourth in its own order, and invoke reads them back in the matching order
 * for its branch, so the two must be changed together. The three composables below draw with
 * AppColors and MaterialTheme typography.
 */
package app.map

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.compose.compose
import app.theme.AppColors
import com.talsato.model.Vec3
import kotlin.jvm.internal.Lambda

/**
 * Forwards four captured values to the composable chosen by [kind]:
 * kind 0 → [ConnectionBanner], kind 1 → [SettingsLinkRow], kind 2 → [Vec3Readout],
 * any other kind → material3's [BasicAlertDialog].
 */
class DelegatingComposable : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: the first and third fix it at 1 and 2, while the six-argument
     * one copies classTag, so only that one can yield kind 0 or the dialog branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(composable: ComposableLambda, s: String, s1: String, callback: () -> Any?, tag: Int) : super(2) {
        this.kind = 1
        this.first = composable
        this.second = s
        this.third = s1
        this.fourth = callback
    }

    /**
     * Stores lazy in first, holder in second, drive in third and bound in fourth. For kind 0,
     * holder becomes the title, drive the message, lazy the action text and bound the Intent. For
     * the dialog branch, holder is the dismiss callback, drive the Modifier, lazy the
     * DialogProperties and bound the content.
     */
    constructor(holder: Any?, drive: Any?, lazy: Any?, bound: Any?, tag: Int, classTag: Int) : super(2) {
        this.kind = classTag
        this.second = holder
        this.third = drive
        this.first = lazy
        this.fourth = bound
    }

    /**
     * For Vec3Readout, s becomes the label, s1 the unit and s2 the trailing extra text.
     */
    constructor(s: String, s1: String, vec: Vec3, s2: String, tag: Int) : super(2) {
        this.kind = 2
        this.second = s
        this.third = s1
        this.fourth = vec
        this.first = s2
    }

    /**
     * Each branch casts the stored values back to its target's parameter types, so a value of the
     * wrong type throws ClassCastException here rather than at construction; changed is not read.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> (composer as Composer).compose { ConnectionBanner(
                second as String, third as String,
                first as String, fourth as Intent,
            ) }
            1 -> (composer as Composer).compose { SettingsLinkRow(
                first as @Composable () -> Unit, second as String, third as String,
                fourth as () -> Any?,
            ) }
            2 -> (composer as Composer).compose { Vec3Readout(
                second as String, third as String, fourth as Vec3, first as String,
            ) }
            // material3's BasicAlertDialog restart block.
            else -> (composer as Composer).compose { @OptIn(ExperimentalMaterial3Api::class) BasicAlertDialog(
                second as () -> Unit, third as Modifier,
                first as DialogProperties, fourth as @Composable () -> Unit,
            ) }
        }
        // Every branch returns Unit, whatever the called composable did.
        return Unit
    }
}

/** A notice ([title], [message]) whose [action] text opens the settings screen [target]. */
@Composable
fun ConnectionBanner(title: String, message: String, action: String, target: Intent) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = AppColors.accent, style = MaterialTheme.typography.titleSmall)
        Text(message, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        // Only the action text is clickable; tapping it starts target through the composition's
        // Context.
        Text(action, Modifier.clickable { context.startActivity(target) }.padding(top = 4.dp), color = AppColors.accent)
    }
}

/** A settings entry: [icon], [title] over [subtitle]; a tap runs [onClick]. */
@Composable
fun SettingsLinkRow(icon: @Composable () -> Unit, title: String, subtitle: String, onClick: () -> Any?) {
    // The click modifier comes before the padding, so the padded area also responds to taps.
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Column {
            Text(title, color = AppColors.primaryText)
            Text(subtitle, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A three-axis reading: [label], x/y/z in [unit], then [extra]. */
@Composable
fun Vec3Readout(label: String, unit: String, vec: Vec3, extra: String) {
    // Each axis is formatted to two decimals using the default locale. With label "Acc", unit
    // "m/s²", extra "" and vec (1.5, -0.25, 3.0), the result is "Acc  x 1.50  y -0.25  z 3.00
    // m/s²", and trimEnd drops the spaces left before the empty extra.
    Text(
        "$label  x %.2f  y %.2f  z %.2f $unit  $extra".format(vec.x, vec.y, vec.z).trimEnd(),
        color = AppColors.secondaryText,
        style = MaterialTheme.typography.labelSmall,
    )
}
