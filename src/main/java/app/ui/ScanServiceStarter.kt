/*
 * Starts the foreground scan service, then reads the scanner state once to decide on a scan before
 * starting the sensor model.
 */
package app.ui

/** Запускает ScanForegroundService, при необходимости начинает сканирование и вызывает start() у [controller]. */
class ScanServiceStarter(private val context: android.content.Context, private val model: app.location.tasks.ScannerViewModel, private val controller: app.location.tasks.SensorViewModel) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        context.startForegroundService(android.content.Intent(context, com.talsato.service.ScanForegroundService::class.java))
        var cfg = model.state.value
        // A scan is started only when auto-scan is on and cell scanning is not already active.
        if (cfg.autoScanEnabled && !cfg.isCellScanning) {
            model.startScan()
        }
        controller.start()
    }
}
