package motion

/** Where a ground speed came from: step detection (PDR) or the radio fix (RF). */
enum class MotionMode { PDR, RF }
