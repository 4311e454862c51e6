/*
 * Immutable value holding keyboard type, IME action and a single-line flag, with equals and
 * hashCode based on those three fields. Default uses keyboard type 1, action 1 and singleLine
 * false. toString also prints capitalization, autocorrect and platform options, but these are
 * fixed text and not fields.
 */
package app.sdr;

import app.text.KeyboardType;
import app.ui.util.HashCombiner;

public final class ImeOptions {
    public ImeOptions(final int keyboardType, final int imeAction, final boolean singleLine) {
        this.singleLine = singleLine;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }

    public final boolean singleLine;

    public final int keyboardType;

    public final int imeAction;

    public static final ImeOptions Default = new ImeOptions(
            1,
            1,
            false
    );

    @Override
    public final boolean equals(final java.lang.Object other) {
        // Instances are equal when all three fields match; the fixed values shown by toString play
        // no part.
        return this == other || ((other instanceof final ImeOptions options))
                && (this.singleLine == options.singleLine)
                && (this.keyboardType == options.keyboardType) && (this.imeAction == options.imeAction);
    }

    @Override
    public final int hashCode() {
        // The hash takes singleLine first, then a constant true, then keyboardType and imeAction,
        // all through HashCombiner. It depends only on the fields that equals compares.
        int h = HashCombiner.addInt(0, Boolean.hashCode(this.singleLine) * 31, 31);
        h = HashCombiner.addBoolean(h, 31, true);
        h = HashCombiner.addInt(this.keyboardType, h, 31);
        return HashCombiner.addInt(this.imeAction, h, 31);
    }

    @Override
    public final String toString() {
        return ("ImeOptions(" + ("singleLine=" + this.singleLine) +
                ", capitalization=None, autoCorrect=true, keyboardType=" + KeyboardType.nameOf(this.keyboardType) + ", imeAction=" + ImeActions.nameOf(this.imeAction) + ", platformImeOptions=null" + ")");
    }
}
