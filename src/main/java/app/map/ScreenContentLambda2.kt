package app.map

import android.view.View
import cache.CacheEntry
import cache.CachedValue
import cache.EntryCache
import com.talsato.model.RdsStation
import icons.SourceIcons
import kotlin.jvm.internal.Lambda
import viewmodel.AppViewModel
import viewmodel.ControlsUiState
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import viewmodel.SignalState

/** Shared composable and callback bodies, chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda2 : Lambda<Any?>, T1.e_2<Any?, Any?, Any?> {
    /**
     * Kind picks the branch in invoke, and each branch casts first, second and third to its own
     * types, so a constructor must store them in the order that branch expects.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(appViewModel: AppViewModel, mapViewModel: MapViewModel, action: T1.a_2<Unit>, changed: Int) : super(2) {
        kind = 5
        first = appViewModel
        second = mapViewModel
        third = action as Lambda<*>
    }

    /**
     * Here the second argument goes into third and the third into second, unlike the other
     * constructors.
     */
    constructor(first: Any?, third: Any?, second: T1.a_2<Unit>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Options are stored in second and the selected value in first, matching kind 1.
     */
    constructor(options: List<*>, selected: String, handler: OptionHandler, changed: Int) : super(2) {
        kind = 1
        second = options
        first = selected
        third = handler
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(391)
                val content = third as Q.a_2
                Forms.FormFields(first as String, second as T1.a_2<Unit>, content, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(9)
                val handler = third as OptionHandler
                Forms.OptionList(second as List<String>, first as String, handler, composer, flags)
                return Unit
            }
            2 -> {
                val composer = p1 as I.o_2
                // When the change flags report nothing new and the composer can skip, the row is
                // not recomposed.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = U.l_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val arrangement = r.j_2.h(8)
                    composer.V(693286680)
                    val measurePolicy = r.Y_2.a(arrangement, U.b_2.k, composer)
                    composer.V(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = o0.i_2.b
                    val skippableContent = m0.U_2.h(fillModifier)
                    composer.Y()
                    // A new node is created on first insertion; otherwise the existing one is
                    // reused.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setCompositeKeyHash = o0.i_2.f
                    // The composite key hash is written only on insertion or when it differs from
                    // the stored one.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        h0.a_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    h0.a_2.s(0, skippableContent, I.C0_2(composer), composer, 2058660585)
                    val rowScope = r.Z_2.a
                    val state = first as SignalState
                    val scope = second as h2.e_2
                    val pagerState = third as u.E_2
                    // Each tab gets equal weight and scrolls the pager to its own index, 0 to 5 in
                    // tab order.
                    SourceTabs.SourceTab("Cell", state.cellTowers.size, SourceIcons.cell, SourceTabClick(scope, pagerState, 0),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    SourceTabs.SourceTab("WiFi", state.wifiNetworks.size, SourceIcons.wifi, SourceTabClick(scope, pagerState, 1),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    SourceTabs.SourceTab("BLE", state.bleDevices.size, SourceIcons.ble, SourceTabClick(scope, pagerState, 2),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    SourceTabs.SourceTab("Mesh", state.meshNodeCount(), SourceIcons.mesh, SourceTabClick(scope, pagerState, 3),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    SourceTabs.SourceTab("APRS", state.aprsStations.size, SourceIcons.aprs, SourceTabClick(scope, pagerState, 4),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    // the SDR tab counts whatever the current SDR mode collects
                    val sdrCount: Int = when (state.sdrMode.ordinal) {
                        // The order of these branches follows the ordinals of the SDR mode; an
                        // unknown ordinal throws.
                        0 -> state.sdrDetections.size
                        1 -> state.sdrTransmissions.size
                        2 -> state.sdrMessages.size
                        3 -> {
                            val station: RdsStation? = state.rdsStation
                            // RDS counts at most one station, and only when it has a PI code.
                            if (station != null && station.hasPi) 1 else 0
                        }
                        4 -> state.sdrContacts.size
                        5 -> state.sdrScan.hitCount
                        else -> throw G1.b_2(0)
                    }
                    SourceTabs.SourceTab("SDR", sdrCount, SourceIcons.sdr, SourceTabClick(scope, pagerState, 5),
                        rowScope.a(modifier, 1.0f, true), false, composer, 6)
                    h0.a_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(73)
                val onClose = second as T1.a_2<Unit>
                RecapPanels.RecapPanel(first as LocationUiState, third as MapViewModel, onClose, composer, flags)
                return Unit
            }
            4 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(9)
                val panelState = second as ControlsPanelState
                val actions = third as ControlsPanelActions
                MapControls.ControlsPanel(first as ControlsUiState, panelState, actions, composer, flags)
                return Unit
            }
            5 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(73)
                val action = third as Lambda<*>
                MapConstants.RootContent(first as AppViewModel, second as MapViewModel, action as T1.a_2<Unit>, composer, flags)
                return Unit
            }
            6 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(585)
                AppScreens.ScreenContent(first as v1.b_2, second as q1.a1_2, third as AppViewModel, composer, flags)
                return Unit
            }
            7 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(24967)
                val rowState = third as ControlRowState
                val onClick = second as T1.a_2<Unit>
                MapControls.ControlRow(first as String, rowState, onClick, composer, flags)
                return Unit
            }
            8 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(1)
                val density = third as I0.b_2
                val onDismiss = second as T1.a_2<Unit>
                F.q0.m(first as View, density, onDismiss, composer, flags)
                return Unit
            }
            9 -> {
                val composer = p1 as I.o_2
                // Skipped when nothing changed and the composer can skip.
                if (((p2 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val padding = F.j1.c
                    val columnModifier = e2.j_2.L(
                        androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.layout.b_2.i(first as U.o_2, 0.0f, padding, 1)
                        ),
                        second as n.t0_2
                    )
                    composer.V(-483455358)
                    val measurePolicy = r.t_2.a(r.j_2.c, U.b_2.p, composer)
                    composer.V(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = o0.i_2.b
                    val skippableContent = m0.U_2.h(columnModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setCompositeKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        h0.a_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    h0.a_2.s(0, skippableContent, I.C0_2(composer), composer, 2058660585)
                    val columnScope = r.u_2.a
                    (third as Q.a_2).c(columnScope, composer, 6)
                    h0.a_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as I.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val taggedModifier = androidx.compose.ui.layout.a_2.c(U.l_2.a, "Container")
                    val color = ((first as I.a0_2<*>).value as Z.f_2).a
                    F.d2_2.a
                    // The container colour is read from the state each time this runs, so a new
                    // colour redraws it.
                    val containerModifier = androidx.compose.ui.draw.a_2.c(taggedModifier, F.G1_2(1, color, second as r.S_2))
                    composer.V(733328855)
                    val measurePolicy = r.p_2.c(U.b_2.a, true, composer)
                    composer.V(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val nodeFactory = o0.i_2.b
                    val skippableContent = m0.U_2.h(containerModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    I.q_2.S(composer, o0.i_2.e, measurePolicy)
                    I.q_2.S(composer, o0.i_2.d, localMap)
                    val setCompositeKeyHash = o0.i_2.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        h0.a_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    h0.a_2.s(0, skippableContent, I.C0_2(composer), composer, 2058660585)
                    (third as Q.a_2).invoke(composer, 0)
                    // These four calls close the groups opened above, in reverse order.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            11 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(49)
                L0.k_2.b(first as PositionProvider, second as U.o_2, third as L0.a_2, composer, flags)
                return Unit
            }
            12 -> {
                val composer = p1 as I.o_2
                // Skipped when nothing changed and the composer can skip.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val node = first as p0.u_2
                    val content = third as Q.a_2
                    p0.g0_2.a(node, second as view.X_2, content, composer, 72)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(73)
                p0.g0_2.a(first as o0.b0_2, second as view.X_2, third as Q.a_2, composer, flags)
                return Unit
            }
            14 -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(577)
                val measurePolicy = third as m0.X_2
                e.c_2.c(first as m2.h_2, second as t.A_2, measurePolicy, composer, flags)
                return Unit
            }
            15 -> {
                // refreshes the cached entry only if it is still the one this update was made for
                var existing = p2 as CacheEntry
                val entry = first as CacheEntry
                // Another entry in the cache means a newer update replaced it, so it is returned
                // unchanged.
                if (existing === entry) {
                    // A value refreshes the entry and stamps the cache time; no value keeps the
                    // entry but records the current time in it.
                    if ((second as CachedValue?) != null) {
                        (third as EntryCache).lastUpdated = System.currentTimeMillis()
                        val current = first as CacheEntry
                        existing = CacheEntry.copyOf(current, second as CachedValue, 0L, 3)
                    } else {
                        existing = CacheEntry.copyOf(entry, null, System.currentTimeMillis(), 7)
                    }
                }
                return existing
            }
            else -> {
                val composer = p1 as I.o_2
                val flags = I.q_2.U(449)
                val fieldState = second as A.c0_2
                val content = third as Q.a_2
                app.map2.J_2.d(first as U.o_2, fieldState, content, composer, flags)
                return Unit
            }
        }
    }
}
