package app.map

import app.location.tasks.DriveMode
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.SignalUiState
import app.theme.MapColors

/**
 * Three-argument lambda whose body is chosen by [kind]: the configuration sub-screen, the
 * drive-mode dropdown, or replacing [configState] from a coordinate pair and a name.
 */
class ConfigMenuLambda : kotlin.jvm.internal.Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val model: MapViewModel
    val configState: I.a0_2
    val menuState: I.a0_2

    /**
     * @param `model`        MapViewModel capture of the enclosing scope's variable
     * @param `configState`  I.a0_2       capture of the enclosing scope's variable
     * @param `menuState`    I.a0_2       capture of the enclosing scope's variable
     * @param `kind`         Int          block id of the body emitted for this lambda
     */
    constructor(
        model: MapViewModel,
        configState: I.a0_2,
        menuState: I.a0_2,
        kind: Int
    ) : super(3) {
        this.kind = kind
        this.model = model
        this.configState = configState
        this.menuState = menuState
    }

    /**
     * @param `configState` I.a0_2       capture of the enclosing scope's variable
     * @param `model`        MapViewModel capture of the enclosing scope's variable
     * @param `menuState`    I.a0_2       capture of the enclosing scope's variable
     */
    constructor(
        configState: I.a0_2,
        model: MapViewModel,
        menuState: I.a0_2
    ) : super(3) {
        this.kind = 1
        this.configState = configState
        this.model = model
        this.menuState = menuState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as r.u_2
            val composer = p2 as I.o_2
            var changed = (p3 as Number).toInt()
            // When the low bits 0xe are zero, the scope's change state is read: 4 if changed, 2 if
            // not.
            if ((changed and 0xe) == 0) {
                changed = changed or if (composer.f(scope)) 4 else 2
            }
            // Masking with 0x5b and getting 18 together with composer.D() means nothing changed,
            // so the body is skipped.
            if ((changed and 0x5b) == 18 && composer.D()) {
                composer.Q()
            } else {
                val state = configState.value as LocationUiState
                val signal = menuState.value as SignalUiState
                ConnectionSettingsScreen.configSubScreenContent(
                    scope,
                    model,
                    state,
                    signal,
                    composer,
                    changed and 0xe or 0x1240
                )
            }
            Unit
        }

        1 -> {
            p1 as r.u_2
            val composer = p2 as I.o_2
            if (((p3 as Number).toInt() and 0x51) != 16 || !composer.D()) {
                // The V group opened here is closed by composer.r(false) once the loop has
                // finished; every iteration must stay inside it.
                composer.V(-2056134629)
                val iterator = DriveModeEntries.entries.iterator()
                while (iterator.hasNext()) {
                    val mode = iterator.next() as DriveMode
                    MapMenus.LargeIconSize
                    // Each item is checked against the drive mode in the current state, so exactly
                    // the stored mode shows the check icon.
                    val selected = mode == (configState.value as LocationUiState).driveMode
                    F.q0.d(
                        Q.f_2.b(composer, -388010119, MenuItemLabel(mode, selected, 3)),
                        MenuActionLambda(model, mode, menuState, 8),
                        null,
                        Q.f_2.b(composer, -1433892970, CheckIconLambda(2, selected)),
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        3078,
                        500
                    )
                }
                composer.r(false)
                F.q0.f(
                    null,
                    0.0f,
                    a0.s_2.c(0.3f, MapColors.divider),
                    composer,
                    0,
                    3
                )
                MapMenus.LargeIconSize
                MapMenus.coverageToggle(
                    "My coverage",
                    (configState.value as LocationUiState).showMyCoverage,
                    ViewModelToggleLambda(model, 13),
                    composer,
                    6
                )
                MapMenus.coverageToggle(
                    "Missing coverage",
                    (configState.value as LocationUiState).showMissingCoverage,
                    ViewModelToggleLambda(model, 14),
                    composer,
                    6
                )
            } else {
                composer.Q()
            }
            Unit
        }

        else -> {
            val latitude = (p1 as Number).toDouble()
            val longitude = (p2 as Number).toDouble()
            val name = p3 as String
            // Replaces the config state from the chosen coordinates and name, then closes the menu
            // by setting menuState to false.
            configState.value = MapScreenKt.formatBearing(
                model,
                latitude,
                longitude,
                name
            )
            menuState.value = false
            Unit
        }
    }
}
