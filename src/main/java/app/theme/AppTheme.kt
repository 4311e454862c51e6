/*
 * Defines the app's colours once in AppColors and exposes them under many alias names, as
 * top-level values and in the Palette and MapColors objects, so screens can keep their own names
 * for the same shade. AppTheme maps a subset of these onto a Material 3 dark colour scheme for the
 * content it wraps, and three composition locals carry the chosen display units with defaults.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.audio.AngleUnit
import app.audio.CoordFormat
import app.audio.UnitSystem

/** The app's colours: a dark theme with one accent; every screen imports them from here. */
object AppColors {
    val accent = Color(0xFF4FC3F7)
    val onAccent = Color(0xFF00212E)
    /** Dark panel background; also the cold end of the waterfall ramp. */
    val Background = Color(0xFF0B0F14)
    /**
     * Aliases like this take another member's value, so they change with their source; separate
     * literals that share a hex value, such as Registered and ok, do not.
     */
    val dark = Background
    val canvas = Color(0xFF070A0E)
    val panel = Color(0xFF121820)
    val cardBackground = Color(0xFF17202A)
    val DialogSurface = Color(0xFF1C2631)
    val outline = Color(0xFF3A4756)
    val text = Color(0xFFE6EDF3)
    val textPrimary = text
    val primaryText = text
    val secondaryText = Color(0xFFB0BCC8)
    val muted = Color(0xFF8A97A5)
    val TextMuted = muted
    val ok = Color(0xFF66BB6A)
    val Success = ok
    val warning = Color(0xFFFFB74D)
    val error = Color(0xFFEF5350)
    val mauve = Color(0xFFCE93D8)
    val Gray = Color.Gray
    val Unspecified = Color.Unspecified
    val InfoAccent = Color(0xFF81D4FA)
    val DirectLink = Color(0xFFAED581)
    val CellTypeLabel = Color(0xFF90CAF9)
    val Registered = Color(0xFF66BB6A)
    val TimingAdvance = Color(0xFFFFCC80)
    val Cell = Color(0xFF42A5F5)
    val Wifi = Color(0xFF26A69A)
    val Ble = Color(0xFF7E57C2)
    val Mesh = Color(0xFF9CCC65)
    val Aprs = Color(0xFFFFA726)
    val Sdr = Color(0xFFEC407A)
    val Spinner = accent
    val ButtonSpinner = onAccent
    val locationColor = Color(0xFF29B6F6)
    val divergenceColor = Color(0xFFFF7043)
    val defaultLineColor = Color(0xFF78909C)
    /**
     * The signalColor values reuse the per-source colours above, except signalColorD, which has
     * its own literal that AdsbColor below takes.
     */
    val signalColorW = Wifi
    val signalColorA = Aprs
    val signalColorD = Color(0xFFFFEE58)
    val signalColorBE = Ble
    val signalColorCGL = Cell
    val signalColorM = Mesh
    val signalColorF = Sdr
}

/**
 * These top-level values sit beside AppColors members of the same name; inside AppColors an
 * unqualified Background means its own member.
 */
val Accent = AppColors.accent
val AccentColor = AppColors.accent
val Background = AppColors.Background
val CardBackground = AppColors.cardBackground
val CardSurface = AppColors.cardBackground
val OverlayColor = AppColors.canvas
val OverlayTextColor = AppColors.text
val HighlightColor = AppColors.warning
val PositionColor = AppColors.locationColor
val MeshAccentColor = AppColors.Mesh
val MeshOnAccentColor = AppColors.onAccent
val MeshErrorColor = AppColors.error
val MeshMutedColor = AppColors.muted
val MeshSuccessColor = AppColors.ok
val CellTowerColor = AppColors.Cell
val WifiColor = AppColors.Wifi
val BluetoothColor = AppColors.Ble
val MeshtasticColor = AppColors.Mesh
val AprsColor = AppColors.Aprs
val AdsbColor = AppColors.signalColorD
val PeerColor = AppColors.mauve
val TagColor = AppColors.divergenceColor
val LabelColor = AppColors.CellTypeLabel
/**
 * The quality ramp uses its own literals, so editing Mesh or divergenceColor does not move
 * QualityGood or QualityPoor even where the hex values match.
 */
val QualityExcellent = Color(0xFF43A047)
val QualityGood = Color(0xFF9CCC65)
val QualityFair = Color(0xFFFFCA28)
val QualityPoor = Color(0xFFFF7043)
val QualityVeryPoor = Color(0xFFE53935)
val QualityUnknown = AppColors.muted
val NordicFrost2 = Color(0xFF88C0D0)
val NordicAurora3 = Color(0xFFEBCB8B)

object Palette {
    val muted = AppColors.muted
    val mutedTextColor = AppColors.muted
    val checkSpinnerColor = AppColors.accent
    val downloadSpinnerColor = AppColors.accent
    val progressBarColor = AppColors.accent
    val progressTrackColor = AppColors.outline
}

object MapColors {
    val divider = AppColors.outline
}

/** Display units chosen in the settings (LocationUiState); MainScreen provides them once. */
val LocalUnitSystem = staticCompositionLocalOf { UnitSystem.Metric }
/**
 * A read with no provider above it gets these defaults; staticCompositionLocalOf means a newly
 * provided value recomposes the whole provided subtree, not only the readers.
 */
val LocalCoordFormat = staticCompositionLocalOf { CoordFormat.Dd }
val LocalAngleUnit = staticCompositionLocalOf { AngleUnit.Degrees }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Roles not passed to darkColorScheme keep Material 3's dark defaults, so only these ten come
    // from AppColors.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppColors.accent,
            onPrimary = AppColors.onAccent,
            background = AppColors.Background,
            onBackground = AppColors.text,
            surface = AppColors.panel,
            onSurface = AppColors.text,
            surfaceVariant = AppColors.cardBackground,
            onSurfaceVariant = AppColors.secondaryText,
            outline = AppColors.outline,
            error = AppColors.error,
        ),
        content = content,
    )
}
