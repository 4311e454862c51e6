package monitor

/** Whether the observed owner is started, kept by MapViewLifecycleObserver kind 1. */
class ForegroundMonitor {
    @Volatile var isStarted: Boolean = false
}
