package app.map

import app.model.MapUiState

/**
 * One class serves two slots; caseIndex 0 draws content only when not compact, any other index
 * draws the layers icon.
 */
class MapLayersContent(
    private val compact: Boolean,
    private val mapState: I.a0_2<Any?>,
    private val caseIndex: Int,
) : (I.o_2, Int) -> Unit {
    override fun invoke(composer: I.o_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // With changed bits 0xb equal to 2 and the composer able to skip, composition is
                // skipped.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else if (!compact) {
                    e2.j_2.d(1.3f, Q.f_2.b(composer, -850970747, StateComposableLambda(mapState, 4)), composer, 54, 0)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val icon: e0.e_2
                    if (compact) {
                        icon = Q0.e_2.u()
                    } else {
                        // Icon is built once and cached for later use
                        var layersClear = u2.l_2.e
                        // Built on the first non-compact call and stored in a shared field, so
                        // later calls reuse the same vector instead of rebuilding the path.
                        if (layersClear == null) {
                            val builder = e0.d_2("Filled.LayersClear", false)
                            val fill = a0.I_2(a0.s_2.b)
                            val path = F1.e_2(3)
                            path.l(19.81f, 14.99f)
                            path.k(1.19f, -0.92f)
                            path.k(-1.43f, -1.43f)
                            path.k(-1.19f, 0.92f)
                            path.k(1.43f, 1.43f)
                            path.e()
                            path.l(19.36f, 10.27f)
                            path.j(21.0f, 9.0f)
                            path.k(-9.0f, -7.0f)
                            path.k(-2.91f, 2.27f)
                            path.k(7.87f, 7.88f)
                            path.k(2.4f, -1.88f)
                            path.e()
                            path.l(3.27f, 1.0f)
                            path.j(2.0f, 2.27f)
                            path.k(4.22f, 4.22f)
                            path.j(3.0f, 9.0f)
                            path.k(1.63f, 1.27f)
                            path.j(12.0f, 16.0f)
                            path.k(2.1f, -1.63f)
                            path.k(1.43f, 1.43f)
                            path.j(12.0f, 18.54f)
                            path.k(-7.37f, -5.73f)
                            path.j(3.0f, 14.07f)
                            path.k(9.0f, 7.0f)
                            path.k(4.95f, -3.85f)
                            path.j(20.73f, 21.0f)
                            path.j(22.0f, 19.73f)
                            path.j(3.27f, 1.0f)
                            path.e()
                            e0.d_2.a(builder, path.a, fill)
                            layersClear = builder.b()
                            u2.l_2.e = layersClear
                        }
                        icon = layersClear
                    }
                    val mapStateVal = mapState.value as MapUiState
                    // Describes the active layer and any coverage overlays, e.g. "Map layers
                    // (Satellite, my coverage)".
                    val cdLayers = "Map layers (${mapStateVal.mapLayer.label}" +
                        "${if (mapStateVal.showMyCoverage) ", my coverage" else ""}" +
                        "${if (mapStateVal.showMissingCoverage) ", missing coverage" else ""})"
                    F.U0_2.a(icon, cdLayers, null, 0L, composer, 0, 12)
                }
            }
        }
    }
}
