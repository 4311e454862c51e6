/*
 * Starts the foreground scan service only when SignalEncoder.canStart accepts the result of the
 * permission callback's check.
 */
package app.ui

/** Запускает ScanForegroundService, если проверка разрешения прошла. */
class StartScanServiceAction(private val flow: app.permissions.PermissionCallback, private val context: android.content.Context) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // On a false result the call returns without starting anything.
        if (app.signal.SignalEncoder.canStart(flow.check())) {
            context.startForegroundService(android.content.Intent(context, com.talsato.service.ScanForegroundService::class.java))
        }
    }
}
