package app.map

import androidx.compose.ui.platform.UriHandler

class OpenWebsiteAction(
    val activityHost: UriHandler,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activityHost.openUri("https://app-homepage.example")
            else -> activityHost.openUri("https://www.openstreetmap.org/copyright")
        }
    }
}
