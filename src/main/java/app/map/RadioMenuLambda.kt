@file:OptIn(ExperimentalMaterial3Api::class)

package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import app.model.CaptureSession
import app.model.LocationViewModel
import app.model.MainViewModel
import com.talsato.location.LocationEngine

/** Content of the two option dropdown fields (kinds 0 and 1) and of the main page area (kind 2). */
internal class RadioMenuLambda private constructor(
    private val kind: Int,
    private val value: Any,
    private val source: Any,
    private val selected: Any,
    private val viewModel: MutableState<*>,
    private val callback: Any,
) {
    /**
     * Kind 2 reuses the generic slots: value holds the selected tab, source the main view model,
     * selected the location view model, viewModel the detail tab and callback the capture session.
     */
    constructor(
        selectedTab: MutableIntState,
        mainViewModel: MainViewModel,
        locationViewModel: LocationViewModel,
        detailTab: MutableIntState,
        session: CaptureSession,
    ) : this(2, selectedTab, mainViewModel, locationViewModel, detailTab, session)

    /**
     * Dropdown kinds reuse the slots differently: value is the shown text, source the current
     * option, selected the option list, viewModel the expanded flag and callback the selection
     * handler.
     */
    constructor(
        text: String,
        options: List<String>,
        expanded: MutableState<Boolean>,
        onSelect: (String) -> Unit,
        current: String,
        kind: Int,
    ) : this(kind, text, current, options, expanded, onSelect)

    @Composable
    operator fun invoke(receiver: Any) {
        // The receiver type must match the kind: a dropdown box scope for kinds 0 and 1, padding
        // values for anything else, or the cast throws.
        when (kind) {
            0 -> DropdownContent(receiver as ExposedDropdownMenuBoxScope) { PrimaryDropdownLabel() }
            1 -> DropdownContent(receiver as ExposedDropdownMenuBoxScope) { SecondaryDropdownLabel() }
            else -> PageContent(receiver as PaddingValues)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun DropdownContent(scope: ExposedDropdownMenuBoxScope, label: @Composable () -> Unit) {
        with(scope) {
            // These casts only hold because the dropdown constructor put the options and the
            // expanded flag in these slots.
            val options = selected as List<String>
            val expanded = viewModel as MutableState<Boolean>
            // Read-only with an empty change handler, so the text only changes through a menu
            // selection.
            OutlinedTextField(
                value = value as String,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = label,
                placeholder = { OptionsPlaceholder(options) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                colors = dropdownFieldColors(),
            )
            // Dismissing the menu only collapses it; the selection stays unchanged.
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // The current option is passed so the item list can tell which entry is selected.
                OptionMenuItems(options, expanded, callback as (String) -> Unit, source as String)
            }
        }
    }

    @Composable
    private fun PageContent(padding: PaddingValues) {
        val selectedTab = value as MutableIntState
        val mainViewModel = source as MainViewModel
        val locationViewModel = selected as LocationViewModel
        val layoutDirection = LocalLayoutDirection.current
        // The first page gets no top padding.
        val contentPadding = if (selectedTab.intValue == 0) {
            PaddingValues(
                start = padding.calculateStartPadding(layoutDirection),
                end = padding.calculateEndPadding(layoutDirection),
                bottom = padding.calculateBottomPadding(),
            )
        } else {
            padding
        }
        Box(Modifier.padding(contentPadding)) {
            when (selectedTab.intValue) {
                0 -> MapScreen(mainViewModel, locationViewModel, ViewModelCallback(locationViewModel, 12))
                1 -> {
                    val state = locationViewModel.uiState.collectAsState().value
                    // Keyed on the state object, so the same close lambda is reused across
                    // recompositions; closing returns to the first tab.
                    val onClose = remember(selectedTab) { { selectedTab.intValue = 0 } }
                    val detailTab = viewModel as MutableIntState
                    val detailTabIndex = detailTab.intValue
                    val onDetailTabChange = remember(detailTab) { { index: Int -> detailTab.intValue = index } }
                    LocationDetailsScreen(state, locationViewModel, onClose, detailTabIndex, onDetailTabChange)
                }
                2 -> {
                    val locationState = locationViewModel.uiState.collectAsState()
                    val estimate = locationState.value.estimate
                    // Bearings are recomputed only when the estimate changes, not on every
                    // recomposition.
                    val bearings = remember(estimate) {
                        val location = locationState.value.estimate
                        if (location == null) {
                            // With no estimate the screen gets an empty map rather than stale
                            // bearings.
                            emptyMap<String, Double>()
                        } else {
                            val map = HashMap<String, Double>()
                            for (network in location.matchedNetworks) {
                                // Only networks of type "L" or "G" that are at least 5.0 away get a bearing.
                                if (network.type != "L" && network.type != "G") {
                                    continue
                                }
                                // Closer networks are skipped, where a bearing would be dominated
                                // by position noise.
                                if (LocationEngine.haversineApprox(location.lat, location.lon, network.lat, network.lon) >= 5.0) {
                                    // Keyed by BSSID, so a network listed twice keeps the last
                                    // computed bearing.
                                    map[network.bssid] = LocationEngine.bearingBetween(
                                        location.lat, location.lon, network.lat, network.lon,
                                    )
                                }
                            }
                            map
                        }
                    }
                    BearingsScreen(mainViewModel, bearings)
                }
                // Valid only for the tab constructor, which stores the session in callback.
                3 -> CapturePage(callback as CaptureSession, locationViewModel, mainViewModel)
            }
        }
    }
}
