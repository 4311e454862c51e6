package app.map

import androidx.compose.runtime.MutableState

// While the flag is off, rewrites the text to the page number unless it already
// parses to that number within 1..65535.
internal class PageNumberSyncCoroutine(
    private val page: Int,
    private val isFocused: MutableState<Boolean>,
    private val pageText: MutableState<String>
) {
    fun run() {
        // This never overwrites the text while focused, so typing in progress is not replaced.
        if (!isFocused.value) {
            val text = pageText.value
            // Text that already parses to this page within 1..65535 is left untouched, which keeps
            // formatting such as leading zeros.
            if (text.toIntOrNull()?.takeIf { it in 1..65535 } == page) return
            pageText.value = page.toString()
        }
    }
}
