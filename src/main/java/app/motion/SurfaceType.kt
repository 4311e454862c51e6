package app.motion

/** Which step detector a step came from: the accelerometer peaks or the hardware step sensor. */
enum class SurfaceType { SOFTWARE, HARDWARE }
