package app.radio

/** Limits of the Galdevel radio stream framing. */
object HexFormatter {
    /** Largest protobuf payload one frame carries; a header announcing more is not a frame. */
    const val maxFrameSize = 512
}
