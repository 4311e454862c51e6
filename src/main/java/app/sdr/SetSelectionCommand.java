/*
 * Edit command that sets the buffer's selection to the span between start and end. apply bounds
 * both ends by 0 and the text length through LazyKt.coerceIn and passes them to setSelection in
 * ascending order. Value equality covers start and end.
 */
package app.sdr;

import app.net.LazyKt;

public final class SetSelectionCommand implements EditCommand {
    public SetSelectionCommand(final int start, final int end) {
        this.start = start;
        this.end = end;
    }

    public final int start;

    public final int end;

    @Override
    public final void apply(final EditingBuffer editingBuffer) {
        final int length = editingBuffer.text.length();
        final int start = LazyKt.coerceIn(this.start, 0, length);
        final int length1 = editingBuffer.text.length();
        final int end = LazyKt.coerceIn(this.end, 0, length1);
        // Unlike the composing-region command, equal ends still reach setSelection through the
        // else branch: a bounded start and end of 3 call setSelection(3, 3).
        if (start < end) {
            editingBuffer.setSelection(start, end);
        } else {
            // Reversed input is swapped: a bounded start of 6 and end of 2 become setSelection(2,
            // 6).
            editingBuffer.setSelection(end, start);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof final SetSelectionCommand command)) {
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
        return "SetSelectionCommand(" +
                "start=" +
                this.start +
                ", end=" +
                this.end +
                ')';
    }
}
