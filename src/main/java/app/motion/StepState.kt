package app.motion

/** Which step source is trusted, and the run of hardware steps that decides it. */
class StepState {
    var surfaceType: SurfaceType = SurfaceType.SOFTWARE
    var consecutiveSteps: Int = 0
    var lastStepMs: Long = 0L
    var lastHardwareMs: Long = 0L
    var softwareLocked: Boolean = false
}
