/*
 * Provides composable screens, modifier helpers, HTTP header checks and socket stream wrappers,
 * all as static functions on the companion. The main path is permissionsScreen. It collects
 * view-model state to decide whether the screen stays on, then requests a permission set that
 * depends on the SDK level. Once every permission is granted it shows the scan screen; until then
 * it shows welcomeScreen, whose button runs the group request. welcomeScreen and spacer emit
 * layout nodes through the Composer by hand, so each started group or node must be closed in the
 * same order. headersOf trims its input, then validates each name/value pair with checkHeaderName
 * and checkHeaderValue before building Headers.
 */
package app.navigation.ui

import activity.SensorUtil
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.FillElement
import composable.ComposableLambda
import composerhelpers.ComposerHelpers
import drawing.BorderStroke
import drawing.DisposeLambda
import drawing.MeshCoreRadio
import app.ui.DefaultFalseProvider
import effects.Elevations
import effects.NotificationStatusEffect
import app.ui.ScanServiceStarter
import app.ui.StartScanServiceAction
import flow.FlowCollector
import flow.StateFlowKt
import geometry.LayoutCoordinates
import gestures.NodeAgeFilter
import graphics.Shapes
import graphics.SolidColor
import helpers.ResultKt
import http.Headers
import httpinternal.HttpUtil
import app.subscribe.MessageBus
import app.subscribe.MessageSource
import app.map.PerSourceCollector
import java.io.IOException
import java.net.Socket
import lambdas.Timing
import layout.ComposeLayoutKt
import layout.CompositionLocals
import layoutinfo.BeyondBoundsInfo
import lazy.BeyondBoundsState
import lazy.PeerSnapshot
import lazy.PinnableItem
import lazy.PinnedItemList
import lazylist.LazyPage
import app.ui.components.ButtonDefaults
import app.ui.components.ColorSchemeValues
import app.ui.components.ColorTokens
import material.Defaults
import app.ui.components.Icon
import app.ui.components.LocalTextStyle
import app.ui.components.ScaffoldState
import app.ui.components.Text
import node.ComposeNodeKt
import app.util.BssidFilter
import app.map.ListBuilderFunction
import permissions.ListenerSlot
import permissions.PermissionCallback
import permissions.PermissionCallbackKey
import permissions.PermissionGroupState
import platform.AndroidLocals
import view.MatrixHelper
import restart.RestartLambda
import result.HorizontalArrangement2
import runtime.ComposerEmptyHolder
import runtime.Composer
import runtime.ComposerKt
import runtime.ContentLambda
import runtime.RuntimeConstant
import runtime.SnapshotState
import app.net.LazyKt
import column.Arrangement2
import column.NodeFactoryLambda
import column.RowKt
import column.SpacerPolicy
import screens.KeepScreenOnEffect
import app.compose.LambdaDispatch
import screens.OnSample
import app.map.ScanScreenKt
import app.map.SemanticsToggle
import screens.ShowDrawingLambda
import app.map.WaypointActionContent
import semantics.ClickableAction
import semantics.ClickableModifier
import shapes.RoundedShapes
import snapshot.Snapshot
import snapshot.Snapshots
import streams.SocketReader
import streams.SocketTimeout
import streams.SocketWriter
import textlayout.TextSpan
import app.theme.AppColors
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier
import ui.ModifierCompanion
import app.location.tasks.LocationUiState
import app.location.tasks.MapViewModel
import app.location.tasks.ScannerViewModel
import app.location.tasks.SensorViewModel

/** LocalIp: helpers for headers, local addresses and composable layout. */
abstract class LocalIp {
    /**
     * Subclasses supply this; nothing in the companion calls it.
     */
    abstract fun lookupValues(name: String, values: List<String>): List<String>

    companion object {
        /** Returns the BorderStroke for the given width and color. */
        @JvmStatic
        fun createBorderStroke(width: Float, color: Long): BorderStroke {
            // The color is wrapped in a SolidColor brush, so the stroke always paints one flat
            // color.
            return BorderStroke(width, SolidColor(color))
        }

        /** Keeps a pinnable item for [key] in sync with the surrounding pinnable container and provides it to [content]. */
        @JvmStatic
        fun rememberSignalState(key: Any?, index: Int, pinnedItems: PinnedItemList, content: ComposableLambda, composer: Composer, changed: Int) {
            // Every start call below has a matching end or endRestartGroup before the method
            // returns. Adding an early return between them would leave the composer's groups
            // unbalanced.
            composer.startRestartGroup(-2079116560)
            composer.startReplaceableGroup(511388516)
            val invalid = composer.changed(key) or composer.changed(pinnedItems)
            var cached = composer.rememberedValue()
            val empty = ComposerEmptyHolder.empty
            if (invalid || cached === empty) {
                cached = PinnableItem(key, pinnedItems)
                composer.updateRememberedValue(cached)
            }
            composer.end(false)
            val item = cached as PinnableItem
            val indexState = item.index
            val parentHandle = item.parentHandle
            val parentContainer = item.parentContainer
            // The index is written on every composition, so the remembered item always reflects
            // the latest position even though it was not rebuilt.
            indexState.setIntValue(index)
            val pinnableLocal = CompositionLocals.pinnableContainer
            val container = composer.consume(pinnableLocal) as PinnableItem?
            val snapshot = Snapshots.createTransparent(Snapshots.current.get() as Snapshot, null, false)
            try {
                val previous = snapshot.makeCurrent()
                try {
                    // The handle moves only when the surrounding container differs from the one
                    // recorded last time. It moves only if this item is currently pinned
                    // (pinsCount > 0): the old parent is released, the new one is pinned and
                    // recorded. If the new container is null, nothing is pinned and the handle
                    // becomes null.
                    if (container !== parentContainer.value as PinnableItem?) {
                        parentContainer.value = container
                        if (item.pinsCount.intValue() > 0) {
                            val handle = parentHandle.value as PinnableItem?
                            handle?.release()
                            container?.pin()
                            parentHandle.value = container
                        }
                    }
                } finally {
                    Snapshot.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }

            composer.startReplaceableGroup(1161125085)
            val itemChanged = composer.changed(item)
            var disposer = composer.rememberedValue()
            if (itemChanged || disposer === empty) {
                // The dispose callback is rebuilt only when the item instance changes. It is then
                // registered as a disposable effect keyed on the item, so it runs when the item
                // leaves composition or is replaced.
                disposer = DisposeLambda(item, 19)
                composer.updateRememberedValue(disposer)
            }
            val onDispose = disposer as (Any?) -> Any?
            composer.end(false)
            ComposerKt.disposableEffect(item, onDispose, composer)
            ComposerKt.provideLocal(pinnableLocal.provides(item), content, composer, changed shr 6 and 0x70)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda captures the same arguments, so a recomposition of this scope
                // replays the call with the values it had.
                scope.updateBlock = RestartLambda(key, index, pinnedItems, content, changed)
            }
        }

        /** Requests the scan permissions; shows the scan screen once they are granted, else the welcome screen. */
        @JvmStatic
        fun permissionsScreen(
            changed: Int,
            sensorViewModel: SensorViewModel,
            locationViewModel: MapViewModel,
            signalViewModel: ScannerViewModel,
            composer: Composer,
        ) {
            composer.startRestartGroup(-1_709_957_930)
            // The body is skipped only when the changed bits masked with 0x2db equal 146 and the
            // composer reports that it can skip. Otherwise everything below is re-run.
            if ((changed and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val uiState = ComposerKt.collectStateFlow(locationViewModel.uiState, composer)
                val view = composer.consume(AndroidLocals.localView) as View
                composer.startReplaceableGroup(17363683)
                val sensorChanged = composer.changed(sensorViewModel)
                var cachedFlow = composer.rememberedValue()
                val empty = ComposerEmptyHolder.empty
                if (sensorChanged || cachedFlow === empty) {
                    // The distinct flow over scanState is remembered and rebuilt only when the
                    // sensor view model instance changes. This stops a new flow, and a new
                    // collection, from being created on every recomposition.
                    cachedFlow = StateFlowKt.distinct(OnSample(sensorViewModel.scanState, 3))
                    composer.updateRememberedValue(cachedFlow)
                }
                val mutableStateFlow = cachedFlow as FlowCollector
                composer.end(false)
                val sensorActive = ComposerKt.collectFlow(mutableStateFlow, false, null, composer, 2)
                // The screen is kept on while the location state is tracking or recording, or
                // while the sensor flow emits true.
                val keepScreenOn = (uiState.value as LocationUiState).isTracking ||
                    (uiState.value as LocationUiState).isRecording ||
                    sensorActive.value as Boolean
                // The effect is keyed on the view and the flag, so it is disposed and re-created
                // each time keepScreenOn flips.
                ComposerKt.disposableEffectWithKeys(view, keepScreenOn, KeepScreenOnEffect(view, keepScreenOn, 2), composer)

                // The list is built fresh on each composition. Five permissions are always
                // present. Example: SDK 30 gives 5 entries, SDK 31 or 32 gives 7 (adding the two
                // Bluetooth permissions), and SDK 33 or higher gives 8 (also adding
                // NEARBY_WIFI_DEVICES).
                val permissions = buildList {
                    add("android.permission.ACCESS_FINE_LOCATION")
                    add("android.permission.ACCESS_COARSE_LOCATION")
                    add("android.permission.READ_PHONE_STATE")
                    add("android.permission.ACCESS_WIFI_STATE")
                    add("android.permission.CHANGE_WIFI_STATE")
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 31) {
                        add("android.permission.BLUETOOTH_SCAN")
                        add("android.permission.BLUETOOTH_CONNECT")
                    }
                    if (sdk >= 33) {
                        add("android.permission.NEARBY_WIFI_DEVICES")
                    }
                }

                composer.startReplaceableGroup(-57_132_327)
                val permissionCallbackKey = PermissionCallbackKey.multipleResult
                composer.startReplaceableGroup(-2_044_770_427)
                composer.startReplaceableGroup(992349447)
                val context = composer.consume(AndroidLocals.localContext) as Context
                val activity = SensorUtil.findActivity(context)
                composer.startReplaceableGroup(-1458104306)
                val listChanged = composer.changed(permissions)
                var cachedStates = composer.rememberedValue()
                if (listChanged || cachedStates === empty) {
                    // One PermissionCallback is made per permission string, in list order. They
                    // share the context and the activity found from it.
                    cachedStates = permissions.map { PermissionCallback(it, context, activity) }
                    composer.updateRememberedValue(cachedStates)
                }
                val permissionStates = cachedStates as List<PermissionCallback>
                composer.end(false)

                for (state in permissionStates) {
                    // Each permission gets a movable group keyed by its name. Its remembered
                    // callback, launcher and effect therefore stay with that permission even if
                    // the list order changes.
                    composer.startMovableGroup(state.permission, -1_458_104_076, null, 0)
                    val contract = HorizontalArrangement2(2)
                    composer.startReplaceableGroup(-1458103836)
                    val stateChanged = composer.changed(state)
                    var cachedCallback = composer.rememberedValue()
                    if (stateChanged || cachedCallback === empty) {
                        cachedCallback = LambdaDispatch(state, 23)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    val onPermissionResult = cachedCallback as (Any?) -> Any?
                    composer.end(false)
                    val launcher = ResultKt.rememberLauncher(contract, onPermissionResult, composer)
                    // The listener effect ties each single-permission state to its launcher and is
                    // keyed on the launcher instance.
                    ComposerKt.disposableEffect(launcher, ListenerSlot(state, launcher, 0), composer)
                    composer.end(false)
                }
                composer.end(false)
                // Lifecycle observation covers the whole list of permission states, not each one
                // separately.
                SensorUtil.observeLifecycle(permissionStates, composer, 8)
                composer.startReplaceableGroup(-1585748799)
                val groupChanged = composer.changed(permissions)
                var cachedGroup = composer.rememberedValue()
                if (groupChanged || cachedGroup === empty) {
                    // The group state wraps the same PermissionCallback list built above. Its
                    // allGranted value therefore follows those individual states.
                    cachedGroup = PermissionGroupState(permissionStates)
                    composer.updateRememberedValue(cachedGroup)
                }
                val result3 = cachedGroup as PermissionGroupState
                composer.end(false)
                val multipleContract = HorizontalArrangement2(1)
                composer.startReplaceableGroup(-1_585_748_493)
                // The group result callback is rebuilt when the group state or the callback key
                // instance changes. Otherwise the launcher keeps the same callback.
                val callbackChanged = composer.changed(result3) or composer.changedInstance(permissionCallbackKey)
                var cachedResult = composer.rememberedValue()
                if (callbackChanged || cachedResult === empty) {
                    cachedResult = Timing(24, result3, permissionCallbackKey)
                    composer.updateRememberedValue(cachedResult)
                }
                val onPermissionsResult = cachedResult as (Any?) -> Any?
                composer.end(false)
                val groupLauncher = ResultKt.rememberLauncher(multipleContract, onPermissionsResult, composer)
                // This effect is keyed on both the group state and its launcher, so replacing
                // either one re-runs the binding.
                ComposerKt.disposableEffectWithKeys(result3, groupLauncher, Timing(23, result3, groupLauncher), composer)
                composer.end(false)
                composer.end(false)
                val appContext = composer.consume(AndroidLocals.localContext) as Context
                // The branch depends on allGranted, so granting the last missing permission
                // switches this call site from the welcome screen to the scan screen on the next
                // composition.
                if (result3.allGranted.value as Boolean) {
                    composer.startReplaceableGroup(17365034)
                    composer.startReplaceableGroup(17365034)
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 33) {
                        val notificationState = permissionState("android.permission.POST_NOTIFICATIONS", composer)
                        val requested = LazyKt.rememberSaveable(arrayOf<Any>(), null, DefaultFalseProvider.provider, composer, 6) as SnapshotState
                        composer.startReplaceableGroup(17365475)
                        val requestChanged = composer.changed(requested) or composer.changed(notificationState)
                        var cachedRequest = composer.rememberedValue()
                        if (requestChanged || cachedRequest === empty) {
                            cachedRequest = StartScanServiceAction(notificationState, requested, null)
                            composer.updateRememberedValue(cachedRequest)
                        }
                        val requestEffect = cachedRequest as (Any?, Any?) -> Any?
                        composer.end(false)
                        // This is keyed on Unit, so it starts once when this branch enters
                        // composition, not on every recomposition.
                        ComposerKt.launchedEffect(composer, requestEffect, Unit)
                        val granted = SensorUtil.isGranted(notificationState.status())
                        // This is keyed on the granted result, so the notification effect restarts
                        // each time the permission status flips between granted and not granted.
                        ComposerKt.launchedEffect(composer, NotificationStatusEffect(notificationState, appContext, null), granted)
                    }
                    composer.end(false)
                    // This is also keyed on Unit. It runs once per entry into the granted branch,
                    // after the notification handling has been set up.
                    ComposerKt.launchedEffect(composer, ScanServiceStarter(appContext, signalViewModel, sensorViewModel, null), Unit)
                    ScanScreenKt.scanScreen(584, sensorViewModel, locationViewModel, signalViewModel, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(17367525)
                    composer.startReplaceableGroup(17367579)
                    val stateChanged = composer.changed(result3)
                    var cachedRequest = composer.rememberedValue()
                    if (stateChanged || cachedRequest === empty) {
                        // The continue action is built from the group state and rebuilt only if
                        // that state changes. welcomeScreen therefore gets a stable instance,
                        // which lets its own skip check succeed.
                        cachedRequest = ListBuilderFunction(result3, 3)
                        composer.updateRememberedValue(cachedRequest)
                    }
                    val onContinue = cachedRequest as () -> Unit
                    composer.end(false)
                    welcomeScreen(onContinue, composer, 0)
                    composer.end(false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda stores the view models in signal, location, sensor order
                // along with changed, for re-invoking this screen.
                scope.updateBlock = WaypointActionContent(signalViewModel, locationViewModel, sensorViewModel, changed)
            }
        }

        /** Shows the welcome screen shown before the navigation content. */
        @JvmStatic
        fun welcomeScreen(onContinue: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(965431033)
            // Bit 4 marks onContinue as a different instance, and bit 2 marks it as the same one.
            // Example: with changed 0 and the same lambda, dirty is 2, and 2 and 0xB equals 2, so
            // the body can skip. With a new lambda, dirty is 4, and 4 and 0xB equals 0, so the
            // body re-runs.
            val dirty = changed or (if (composer.changedInstance(onContinue)) 4 else 2)
            if ((dirty and 0xB) == 0x2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifier = ModifierCompanion.modifier
                val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
                val background = AppColors.dark
                val backgroundModifier = androidx.compose.foundation.a_2.a(fillMax, background, Shapes.rectangle)
                val largeSpacing = 32f
                val padded = androidx.compose.foundation.layout.b_2.g(backgroundModifier, largeSpacing)
                val arrangement2 = Arrangement2.top
                val alignment = Alignments.centerHorizontally
                composer.startReplaceableGroup(-483455358)
                // The measure policy uses top arrangement and horizontal centering, so the
                // children below stack from the top and are centered across the width.
                val measurePolicy = RowKt.measurePolicy(arrangement2, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val factory = ComposeNodeKt.nodeFactory
                val skippableContent = ComposeLayoutKt.materializerOf(padded)
                composer.startReusableNode()
                // A node is created only while inserting new content. On recomposition the
                // existing node is reused and only its properties are set again.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerKt.set(composer, ComposeNodeKt.setMeasurePolicy, measurePolicy)
                ComposerKt.set(composer, ComposeNodeKt.setLocals, locals)
                val setKeyHash = ComposeNodeKt.setKeyHash
                // The key hash is written only on insert or when the remembered value differs,
                // which avoids redundant updates on recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposerHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                // The materialized modifier content is invoked before the children, so the node's
                // modifier is applied before the icon and texts are emitted.
                skippableContent.invoke(ContentLambda(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val icon = ResultKt.appIcon()
                val iconModifier = androidx.compose.foundation.layout.c_2.i(modifier, 80f)
                val accent = AppColors.accent
                // The icon is drawn at size 80 in the accent color. The null argument leaves it
                // without a content description.
                Icon.show(icon, null, iconModifier, accent, composer, 432, 0)
                val mediumSpacing = 24f
                // This spacer separates the icon and the title using the 24-unit medium spacing.
                spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, mediumSpacing))
                val typography = LocalTextStyle.typography
                Text.text("TalsaTo", null, accent, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(typography) as ScaffoldState).headline, composer, 6, 0, 65530)
                spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, 8f))
                val titleStyle = (composer.consume(typography) as ScaffoldState).title
                val colors = ColorTokens.colorScheme
                Text.text("Signals of Opportunity Navigation", null, (composer.consume(colors) as ColorSchemeValues).mutedText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 65530)
                // The large 32-unit gap matches the outer padding value and separates the heading
                // block from the body text.
                spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, largeSpacing))
                val bodyStyle = (composer.consume(typography) as ScaffoldState).body
                val sigOpportunity = "TalsaTo needs access to location, WiFi, and Bluetooth to scan for navigation signals in your environment."
                Text.text(sigOpportunity, null, (composer.consume(colors) as ColorSchemeValues).mutedText, 0L, null, null, 0L, null, TextSpan(3), 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 65018)
                spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, mediumSpacing))

                // Only the onContinue bits of dirty (mask 0xE) are forwarded to the button,
                // combined with fixed flags. A change to onContinue therefore also reaches the
                // button's skip logic. The button colors use accent and background.
                ButtonDefaults.button(onContinue, androidx.compose.foundation.layout.c_2.a, false, RoundedShapes.rounded(12), Defaults.buttonColors(accent, background, composer, 12), null, null, null, null, Elevations.buttonContent, composer, dirty and 0xE or 0x30000030, 484)

                // This closes the layout groups and the node opened above in one call. Its flags
                // must stay consistent with what welcomeScreen opened.
                ComposerHelpers.endGroups(composer, false, true, false, false)
            }

            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda replays welcomeScreen with the original changed value and the
                // same onContinue.
                scope.updateBlock = ShowDrawingLambda(changed, 23, onContinue)
            }
        }

        /** Emits an empty layout node carrying [modifier]. */
        @JvmStatic
        fun spacer(composer: Composer, modifier: Modifier) {
            // The spacer emits a single node with no children. Its size comes only from the given
            // modifier and the spacer measure policy.
            composer.startReplaceableGroup(-72882467)
            val measurePolicy = SpacerPolicy.policy
            composer.startReplaceableGroup(544976794)
            val keyHash = composer.compoundKeyHash
            // The modifier is materialized before the node is created, so composed modifiers are
            // resolved in this composition.
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val locals = composer.currentCompositionLocalMap()
            val factory = ComposeNodeKt.nodeFactory
            composer.startReplaceableGroup(1405779621)
            composer.startReusableNode()
            if (composer.inserting) {
                // The node factory is wrapped in NodeFactoryLambda before creation. The welcome
                // layout, by contrast, passes the factory directly.
                composer.createNode(NodeFactoryLambda(factory, 1))
            } else {
                composer.useNode()
            }
            ComposerKt.set(composer, ComposeNodeKt.setMeasurePolicy, measurePolicy)
            ComposerKt.set(composer, ComposeNodeKt.setLocals, locals)
            // The modifier is set after the policy and locals, so every update to an existing node
            // reapplies all three.
            ComposerKt.set(composer, ComposeNodeKt.setModifier, materialized)
            val setKeyHash = ComposeNodeKt.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // This closes the groups and the node opened by spacer. The flags differ from
            // welcomeScreen's because the open groups differ.
            ComposerHelpers.endGroups(composer, true, false, false, false)
        }

        /** Adds the remembered modifier built from the given state and layout values when [enabled]. */
        @JvmStatic
        fun applyIf(
            modifier: Modifier,
            state: BeyondBoundsState,
            info: BeyondBoundsInfo,
            layoutDirection: LayoutCoordinates,
            orientation: NodeAgeFilter,
            enabled: Boolean,
            composer: Composer,
        ): Modifier {
            // The outer group is opened whether or not enabled is set, so the slot structure stays
            // consistent when enabled toggles.
            composer.startReplaceableGroup(1331498025)
            var result = modifier
            if (enabled) {
                // The keys include a constant false in the third position, so only the other four
                // can ever mark the remembered value as changed.
                val keys = arrayOf<Any?>(state, info, false, layoutDirection, orientation)
                composer.startReplaceableGroup(-568225417)
                var invalid = false
                // The loop bound of 5 matches the size of the keys array. Every key is compared
                // even after one is found changed, so the composer records all of them.
                for (index in 0 until 5) {
                    invalid = invalid or composer.changed(keys[index])
                }
                var local = composer.rememberedValue()
                if (invalid || local === ComposerEmptyHolder.empty) {
                    local = PeerSnapshot(state, info, layoutDirection, orientation)
                    composer.updateRememberedValue(local)
                }
                composer.end(false)
                // When enabled is false, the original modifier is returned unchanged and nothing
                // is remembered.
                result = result.then(local as Modifier)
            }
            composer.end(false)
            return result
        }

        /** Width of the page's placeable, taken from the upper 32 bits of the packed size. */
        @JvmStatic
        fun itemWidth(page: LazyPage): Int {
            val placeable = page.placeable
            // BssidFilter.pack combines the width and height into a Long. Shifting right by 32
            // keeps only the upper 32 bits, and toInt returns that half.
            return (BssidFilter.pack(placeable.width(), placeable.height()) shr 32).toInt()
        }

        /** True for an assertion error with a cause whose message mentions "getsockname failed". */
        @JvmStatic
        fun isGetsocknameFailure(
            exception: AssertionError
        ): Boolean {
            // Both conditions are required. An AssertionError without a cause returns false even
            // if its message matches.
            if (exception.cause != null) {
                val message = exception.message
                // The match is case-sensitive and checks the error's own message, not the cause's.
                if (message != null && message.contains("getsockname failed", false)) {
                    return true
                }
            }
            return false
        }

        /** Builds headers from alternating names and values, trimming each entry. */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String): Headers {
            // An odd count is rejected before any trimming. Example: three strings throw, while
            // four form two name/value pairs.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            // The clone keeps the caller's array unchanged while the entries are trimmed in place.
            val trimmed = namesAndValues.clone() as Array<String>
            for (index in trimmed.indices) {
                val entry: String? = trimmed[index]
                if (entry == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }
                // Example: the input (" Accept ", " text/plain ") becomes ("Accept", "text/plain")
                // before validation.
                trimmed[index] = entry.trim()
            }
            // Stepping by 2 pairs index i as the name with i + 1 as its value. The even-count
            // check above guarantees i + 1 is in range.
            for (index in trimmed.indices step 2) {
                val name = trimmed[index]
                val value = trimmed[index + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            // The trimmed array is passed straight to Headers, in the same alternating order.
            return Headers(trimmed)
        }

        /** Rejects empty names and names with characters outside printable ASCII. */
        @JvmStatic
        fun checkHeaderName(name: String) {
            // An empty name fails immediately, before any character is checked.
            require(name.isNotEmpty()) { "name is empty" }

            for ((localIndex, ch) in name.iterator().withIndex()) {
                // The allowed range runs from '!' to '~', which excludes space. Example: "X Y"
                // fails at index 1 with char 0x20.
                if (ch in '!'..'~') {
                    continue
                }
                throw IllegalArgumentException(
                    HttpUtil.format(
                        "Unexpected char %#04x at %d in header name: %s",
                        ch.code,
                        localIndex,
                        name
                    )
                )
            }
        }

        /** Rejects control characters other than tab; the value is left out of the message for sensitive headers. */
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for ((localIndex, ch) in value.iterator().withIndex()) {
                // Tab and the range from space to '~' are allowed. Any other char, such as a
                // newline or a byte above 0x7E, throws with its code and index.
                if (ch.compareTo('\t') != 0 && ch !in ' '..'~') {
                    val canonicalName = HttpUtil.format(
                        "Unexpected char %#04x at %d in %s value",
                        ch.code,
                        localIndex,
                        name
                    )
                    // For sensitive header names the message stops after the name. The value
                    // itself is only appended for other headers.
                    if (HttpUtil.isSensitiveHeader(name)) {
                        throw IllegalArgumentException(canonicalName)
                    }
                    throw IllegalArgumentException(canonicalName + ": " + value)
                }
            }
        }

        /** Remembers a boolean state that a collector of [source] keeps up to date. */
        @JvmStatic
        fun rememberLaunchedFlag(
            source: MessageSource,
            composer: Composer,
            changed: Int
        ): SnapshotState {
            composer.startReplaceableGroup(-1692965168)
            composer.startReplaceableGroup(-492_369_756)
            var cached = composer.rememberedValue()
            val empty = ComposerEmptyHolder.empty
            // The flag state is created once, starting at false. A new source does not reset it,
            // so the previous value stays until the new collector writes.
            if (cached === empty) {
                cached = ComposerKt.mutableStateOf(false, RuntimeConstant.structuralEquality)
                composer.updateRememberedValue(cached)
            }
            composer.end(false)
            val mutableState2 = cached as SnapshotState
            composer.startReplaceableGroup(1523189838)
            // The collector is rebuilt when the source or the state instance changes.
            val invalid = composer.changed(source) or composer.changed(mutableState2)
            var collector = composer.rememberedValue()
            if (invalid || collector === empty) {
                collector = PerSourceCollector(source, mutableState2, null)
                composer.updateRememberedValue(collector)
            }
            val effect = collector as (Any?, Any?) -> Any?
            composer.end(false)
            // The effect is keyed on source, so switching sources cancels the old collection and
            // starts a new one.
            ComposerKt.launchedEffect(composer, effect, source)
            composer.end(false)
            return mutableState2
        }

        /** Remembers the state of a single permission together with its request launcher. */
        @JvmStatic
        fun permissionState(permission: String, composer: Composer): PermissionCallback {
            composer.startReplaceableGroup(923020361)
            val onResult = PermissionCallbackKey.singleResult
            composer.startReplaceableGroup(1424240517)
            val context = composer.consume(AndroidLocals.localContext) as Context
            composer.startReplaceableGroup(-1903070007)
            var cached = composer.rememberedValue()
            val empty = ComposerEmptyHolder.empty
            // The state is created only on first composition. It is not re-keyed on permission or
            // context, so later calls at this call site return the same state.
            if (cached === empty) {
                cached = PermissionCallback(permission, context, SensorUtil.findActivity(context))
                composer.updateRememberedValue(cached)
            }
            val state = cached as PermissionCallback
            composer.end(false)
            // Lifecycle observation is attached before the launcher, so the state can refresh its
            // status when the lifecycle changes.
            SensorUtil.observePermissionLifecycle(state, null, composer, 0)
            val contract = HorizontalArrangement2(2)
            composer.startReplaceableGroup(-1903069605)
            val invalid = composer.changed(state) or composer.changedInstance(onResult)
            var cachedCallback = composer.rememberedValue()
            if (invalid || cachedCallback === empty) {
                cachedCallback = Timing(25, state, onResult)
                composer.updateRememberedValue(cachedCallback)
            }
            val onPermissionResult = cachedCallback as (Any?) -> Any?
            composer.end(false)
            val launcher = ResultKt.rememberLauncher(contract, onPermissionResult, composer)
            // The effect is keyed on both the state and its launcher, so a new launcher instance
            // re-binds the listener.
            ComposerKt.disposableEffectWithKeys(state, launcher, ListenerSlot(state, launcher, 1), composer)
            composer.end(false)
            composer.end(false)
            return state
        }

        /** Makes [modifier] clickable and adds semantics carrying the [selected] flag. */
        @JvmStatic
        fun selectable(
            modifier: Modifier,
            selected: Boolean,
            interactionSource: MessageBus,
            indication: MeshCoreRadio,
            enabled: Boolean,
            role: ClickableAction,
            onClick: () -> Unit,
        ): Modifier {
            // The clickable part is built on an empty modifier, wrapped with semantics carrying
            // the selected flag, and then combined with the caller's modifier.
            return MatrixHelper.combine(
                modifier,
                ClickableModifier.semantics(
                    androidx.compose.foundation.a_2.c(ModifierCompanion.modifier, interactionSource, indication, enabled, role, onClick, 8),
                    false,
                    SemanticsToggle(1, selected)
                )
            )
        }

        /** Wraps the socket's output stream in a writer guarded by a socket timeout. */
        @JvmStatic
        @Throws(IOException::class)
        fun newSocketWriter(socket: Socket): SocketWriter {
            // Each call creates its own timeout for the socket, and both the inner and outer
            // writer share that same instance.
            val timeout = SocketTimeout(socket)
            // getOutputStream throws IOException if the socket is closed or not connected, and
            // that exception propagates to the caller.
            val outputStream = socket.getOutputStream()
            val sink = SocketWriter(outputStream, timeout)
            return SocketWriter(timeout, sink)
        }

        /** Wraps the socket's input stream in a reader guarded by a socket timeout. */
        @JvmStatic
        @Throws(IOException::class)
        fun newSocketReader(socket: Socket): SocketReader {
            // As with the writer, a single timeout instance is shared by the inner reader built
            // from the input stream and the outer reader wrapping it.
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val source = SocketReader(1, inputStream, timeout)
            // The outer reader wraps the inner one, so reads go through the timeout before
            // reaching the socket's input stream.
            return SocketReader(0, timeout, source)
        }
    }
}
