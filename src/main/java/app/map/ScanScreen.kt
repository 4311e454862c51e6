package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.SettingsInputAntenna
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel
import app.theme.AppColors

/** The scan screen: the signal sources' tabs and lists (SignalScreen), and the map (MapScreen). */
@Composable
fun scanScreen(sensorViewModel: SensorViewModel, mapViewModel: MapViewModel, scannerViewModel: ScannerViewModel) {
    val tab = rememberSaveable { mutableIntStateOf(0) }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) {
            if (tab.intValue == 1) MapScreen(sensorViewModel, mapViewModel, scannerViewModel) else SignalScreen(sensorViewModel, mapViewModel, scannerViewModel)
        }
        NavigationBar(containerColor = AppColors.panel) {
            NavigationBarItem(tab.intValue == 0, { tab.intValue = 0 }, { Icon(Icons.Filled.SettingsInputAntenna, null) }, label = { Text("Signals") })
            NavigationBarItem(tab.intValue == 1, { tab.intValue = 1 }, { Icon(Icons.Filled.Map, null) }, label = { Text("Map") })
        }
    }
}
