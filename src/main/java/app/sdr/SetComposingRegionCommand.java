/*
 * Edit command that replaces the buffer's composing region with the span between start and end.
 * apply first clears any composition. It then bounds both ends by 0 and the current text length
 * through LazyKt.coerceIn and orders them before calling setComposition. equals, hashCode and
 * toString treat the two ints as the whole value.
 */
package app.sdr;

import app.net.LazyKt;

public final class SetComposingRegionCommand implements EditCommand {
    public SetComposingRegionCommand(final int start, final int end) {
        this.start = start;
        this.end = end;
    }

    public final int start;

    public final int end;

    @Override
    public final void apply(final EditingBuffer buffer) {
        // Drop any existing composition before applying the new region
        if (buffer.compositionStart != -1) {
            buffer.compositionStart = -1;
            buffer.compositionEnd = -1;
        }
        final int length = buffer.text.length();
        final int coercedStart = LazyKt.coerceIn(this.start, 0, length);
        final int length1 = buffer.text.length();
        final int coercedEnd = LazyKt.coerceIn(this.end, 0, length1);
        // When the bounded ends coincide, setComposition is never called, so the reset above
        // leaves the buffer with no composition.
        if (coercedStart != coercedEnd) {
            // Reversed input is accepted: a bounded start of 4 and end of 1 become
            // setComposition(1, 4).
            if (coercedStart < coercedEnd) {
                buffer.setComposition(coercedStart, coercedEnd);
            } else {
                buffer.setComposition(coercedEnd, coercedStart);
            }
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof final SetComposingRegionCommand command)) {
            return false;
        }
        if (this.start != command.start) {
            return false;
        }
        return this.end == command.end;
    }

    @Override
    public final int hashCode() {
        // Equal commands give equal hashes; start 2 and end 5 give 2*31+5 = 67.
        return this.start * 31 + end;
    }

    @Override
    public final String toString() {
        return "SetComposingRegionCommand(" +
                "start=" + this.start +
                ", end=" +
                this.end +
                ')';
    }
}
