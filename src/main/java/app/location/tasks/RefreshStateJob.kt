package app.location.tasks

import android.app.Application
import app.audio.AppState
import app.fonts.FontCache
import app.update.UpdateFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Checks for updates (ContentStyle case 1): the newest build of the server's update feed becomes
 * updateAvailable when its version is above the installed one.
 */
class RefreshStateJob(private val viewModel: MapViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isCheckingUpdate = true, updateError = null) }
        val app = viewModel.getApplication<Application>()
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "0"
        val builds = withContext(Dispatchers.IO) {
            runCatching { UpdateFeed.fetch(viewModel.httpClient, AppState.serverUrl.orEmpty()) }
        }
        val newest = builds.getOrNull()?.firstOrNull()?.takeIf { FontCache.sortKey(it.version) > FontCache.sortKey(installed) }
        viewModel.uiState.update {
            it.copy(isCheckingUpdate = false, updateAvailable = newest, updateError = builds.exceptionOrNull()?.let { e -> "Update check failed: ${e.message}" })
        }
    }
}
