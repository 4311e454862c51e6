package app.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class RadioListContent(private val kind: Int, private val radios: List<String>) {
    @Composable
    operator fun invoke() = when (kind) {
        // Kinds 0 and 1 differ only in the empty-list wording.
        0 -> Text(if (radios.isEmpty()) "Scanning for radios…" else "Select a radio")
        1 -> Text(if (radios.isEmpty()) "Searching for radios…" else "Select a radio")
        2 -> SourceSection(
            rows = radios
        )
        else -> SourceSection(
            rows = radios
        )
    }

    // First index at or after startIndex where one of the entries occurs in text, with that entry's length.
    operator fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? =
        text.findAnyOf(radios, startIndex)?.let { it.first to it.second.length }
}
