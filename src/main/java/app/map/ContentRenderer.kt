package app.map

import app.location.tasks.LocationUiState
import app.theme.Palette

// Composable content for the update buttons, the update progress bar and the
// empty drive list; kind picks which one.
class ContentRenderer(private val state: LocationUiState, private val kind: Int) : (Any, Any, Any) -> Any {
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        val modifier = U.l_2.a
        val activeComposer = composer as I.o_2
        when (kind) {
            0 -> {
                val changed = (flags as Number).toInt()
                // Flag bits 0x51 equal 16 when no input changed; if the composer can also skip,
                // the whole group is skipped and earlier output is reused.
                if ((changed and 0x51) == 16 && activeComposer.D()) {
                    activeComposer.Q()
                } else if (state.keepScreenOn) {
                    // Each branch opens its own group with a distinct key and closes it with
                    // r(false); the start and end calls must stay paired or composition breaks.
                    activeComposer.V(-1756878542)
                    F.l2_2.a(androidx.compose.foundation.layout.c_2.i(modifier, 18f), Palette.downloadSpinnerColor, 2f, 0L, 0, activeComposer, 390)
                    h.c_2.e(activeComposer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    F.t3.b("Downloading & verifying…", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, activeComposer, 6, 0, 131070)
                    activeComposer.r(false)
                } else {
                    activeComposer.V(-1756878236)
                    // Builds and caches the system update icon on first use.
                    var icon = h0.d_2.j
                    if (icon == null) {
                        // Path commands trace a 24 unit viewport: outer device body, inner screen
                        // cut out, then a downward arrow.
                        val builder = e0.d_2("Filled.SystemUpdate", false)
                        val fill = a0.I_2(a0.s_2.b)
                        val path = F1.e_2(3)
                        path.l(17.0f, 1.01f)
                        path.j(7.0f, 1.0f)
                        path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.r(18.0f)
                        path.g(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.i(10.0f)
                        path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.j(19.0f, 3.0f)
                        path.g(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
                        path.e()
                        path.l(17.0f, 19.0f)
                        path.j(7.0f, 19.0f)
                        path.j(7.0f, 5.0f)
                        path.i(10.0f)
                        path.r(14.0f)
                        path.e()
                        path.l(16.0f, 13.0f)
                        path.i(-3.0f)
                        path.j(13.0f, 8.0f)
                        path.i(-2.0f)
                        path.r(5.0f)
                        path.j(8.0f, 13.0f)
                        path.k(4.0f, 4.0f)
                        path.k(4.0f, -4.0f)
                        path.e()
                        e0.d_2.a(builder, path.a, fill)
                        icon = builder.b()
                        h0.d_2.j = icon
                    }
                    F.U0_2.a(icon, null, androidx.compose.foundation.layout.c_2.i(modifier, 18f), 0L, activeComposer, 432, 8)
                    h.c_2.e(activeComposer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    F.t3.b("Install Update", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            activeComposer, 6, 0, 131070)
                    activeComposer.r(false)
                }
            }
            1 -> {
                // Draws a determinate bar whose progress comes from state; it has no skip check,
                // so it recomposes on every call.
                F.l2_2.b(A.c_2(state, 1),
                        u2.l_2.h(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 6f),
                                x.e_2.a(3f)), Palette.progressBarColor, Palette.progressTrackColor, activeComposer, 0)
            }
            2 -> {
                // Same skip rule as kind 0: a group with unchanged inputs is skipped.
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && activeComposer.D()) {
                    activeComposer.Q()
                } else if (state.observationsSaturated) {
                    activeComposer.V(-1756877152)
                    F.l2_2.a(androidx.compose.foundation.layout.c_2.i(modifier, 18f), Palette.checkSpinnerColor, 2f, 0L, 0, activeComposer, 390)
                    h.c_2.e(activeComposer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    F.t3.b("Checking…", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            activeComposer, 6, 0, 131070)
                    activeComposer.r(false)
                } else {
                    activeComposer.V(-1756876859)
                    F.U0_2.a(u2.l_2.x(), null, androidx.compose.foundation.layout.c_2.i(modifier, 18f), 0L, activeComposer, 432, 8)
                    h.c_2.e(activeComposer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    F.t3.b("Check for Updates", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            activeComposer, 6, 0, 131070)
                    activeComposer.r(false)
                }
            }
            else -> {
                val changed = (flags as Number).toInt()
                if ((changed and 0x51) == 16 && activeComposer.D()) {
                    activeComposer.Q()
                } else {
                    // In compass mode a drive is in progress, so the empty list explains it
                    // appears later rather than saying none exist.
                    val text = if (state.hudCompassMode) "Recording. This drive appears here when it ends." else "No drives recorded yet."
                    val style = (activeComposer.k(F.w3.a) as F.v3).k
                    val color = Palette.mutedTextColor
                    // Only the top padding of 24 is applied; the mask 13 marks the other three
                    // paddings as defaults.
                    F.t3.b(text, androidx.compose.foundation.layout.b_2.k(U.l_2.a, 0f, 24f, 0f, 0f, 13), color, 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, style, activeComposer, 48, 0, 65528)
                }
            }
        }
        // Every kind returns Unit; the composable output is produced through the composer.
        return Unit
    }
}
