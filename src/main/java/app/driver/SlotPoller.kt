package app.driver

import app.flow.Emitter

/**
 * Emits [owner]'s listed ids, then the absolute index of each set bit in its two 64-bit slot masks.
 * A null id list or a zero mask emits nothing.
 */
public object SlotPoller {
    /**
     * Emission order is ids first, then low-mask bits, then high-mask bits, each ascending. With
     * base 10, lowMask 0b101 and highMask 1, it emits the ids, then 10, 12, 74.
     */
    public suspend fun poll(owner: SlotOwner, emitter: Emitter) {
        if (owner.ids != null) {
            for (id in owner.ids) emitter.emit(id)
        }
        // Low word
        for (bit in 0 until 64) {
            // Bit 63 is the sign bit, so the test compares against zero rather than checking for a
            // positive value.
            if ((owner.lowMask and (1L shl bit)) != 0L) {
                emitter.emit(bit + owner.base)
            }
        }
        // High word (bits 64–127)
        for (bit in 0 until 64) {
            if ((owner.highMask and (1L shl bit)) != 0L) {
                emitter.emit(64 + bit + owner.base)
            }
        }
    }
}
