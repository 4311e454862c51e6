/*
 * Runs one of fourteen cleanup routines when Compose disposes an effect. kind picks the routine
 * and target holds the object it works on. dispose casts target to the type its kind expects, so a
 * kind paired with the wrong object fails with ClassCastException. The routines range from
 * invoking a stored action to removing a view from the window manager.
 */
package app.map;

import androidx.compose.runtime.DisposableEffectResult;

import app.activity.CancelRegistry;
import app.activity.LauncherHolder;
import app.callbacks.Cancellable;
import app.dialog.DialogView;
import app.dialog.PositionProviderPopup;
import app.launcher.RegisteredLauncher;
import app.layout.CallbackSlot;
import app.layout.Measure;
import app.listeners.ListenerSlot;
import app.owners.ViewTreeOwners;
import app.ui.components.AndroidViewHolder;
import app.ui.components.OverlayWindow;
import app.compose.KeyboardController;
import app.compose.StateHolder;
import app.window.OverlayWindowHost;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import view.ActionHolder;

public final class DeferredAction implements DisposableEffectResult {

    /**
     * Any value outside 0 to 12 falls to the StateHolder release.
     */
    public final int kind;

    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                break;
            case 1:
                // Kind 1 is the only case that tolerates a null target; both states are switched
                // off only when a controller is present.
                KeyboardController keyboardController = (KeyboardController) this.target;
                if (keyboardController != null) {
                    keyboardController.setPrimaryState(false);
                }
                if (keyboardController != null) {
                    keyboardController.setSecondaryState(false);
                    break;
                }
                break;
            case 2:
                AndroidViewHolder androidViewHolder = (AndroidViewHolder) this.target;
                // The layout listener is removed only if the flag says it was added, and the flag
                // is reset so a second dispose skips that step; the attach-state listener is
                // removed either way.
                if (androidViewHolder.layoutListenerAdded) {
                    androidViewHolder.view.getViewTreeObserver().removeOnGlobalLayoutListener(androidViewHolder);
                    androidViewHolder.layoutListenerAdded = false;
                }
                androidViewHolder.view.removeOnAttachStateChangeListener(androidViewHolder);
                break;
            case 3:
                OverlayWindow overlayWindow = (OverlayWindow) this.target;
                // The composition is disposed and the owners cleared before the view leaves the
                // window manager; removeViewImmediate detaches it synchronously rather than later.
                overlayWindow.disposeComposition();
                androidx.lifecycle.J_2.h(overlayWindow, null);
                ViewTreeOwners.setOwner(overlayWindow, null);
                overlayWindow.ownerView.getViewTreeObserver().removeOnGlobalLayoutListener(overlayWindow);
                overlayWindow.windowManager.removeViewImmediate(overlayWindow);
                break;
            case 4:
                OverlayWindowHost overlayWindowHost = (OverlayWindowHost) this.target;
                // Same teardown as kind 3, except that ViewTreeOwners.setOwner is not called.
                overlayWindowHost.disposeComposition();
                androidx.lifecycle.J_2.h(overlayWindowHost, null);
                overlayWindowHost.ownerView.getViewTreeObserver().removeOnGlobalLayoutListener(overlayWindowHost);
                overlayWindowHost.windowManager.removeViewImmediate(overlayWindowHost);
                break;
            case 5:
                ((DialogView) this.target).dismiss();
                ((DialogView) this.target).dialogLayout.disposeComposition();
                break;
            case 6:
                PositionProviderPopup positionProviderPopup = (PositionProviderPopup) this.target;
                // Unlike kinds 3 and 4, no global layout listener is removed here.
                positionProviderPopup.disposeComposition();
                androidx.lifecycle.J_2.h(positionProviderPopup, null);
                positionProviderPopup.windowManager.removeViewImmediate(positionProviderPopup);
                break;
            case 7:
                RegisteredLauncher launcher = ((LauncherHolder) this.target).launcher;
                Unit unregistered;
                // unregistered stays null only when no launcher was set, so a dispose before
                // registration raises IllegalStateException.
                if (launcher != null) {
                    launcher.registry.unregister(launcher.key);
                    unregistered = Unit.INSTANCE;
                } else {
                    unregistered = null;
                }
                if (unregistered == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                break;
            case 8:
                // The CopyOnWriteArrayList iterator walks a snapshot, so changes made by a cancel
                // call do not affect this pass; the list itself is not emptied.
                Iterator it = ((CopyOnWriteArrayList<Cancellable>) ((CancelRegistry) this.target).cancellables).iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel();
                }
                break;
            case 9:
                ((ListenerSlot) this.target).listener = null;
                break;
            case 10:
                ((ActionHolder) this.target).action.invoke();
                break;
            case 11:
                ((CallbackSlot) this.target).callback = null;
                break;
            case 12:
                Measure measure = (Measure) this.target;
                // The size is read once, so advance runs exactly that many times even if it
                // changes pending; three pending entries mean three calls.
                int count = measure.pending.size();
                for (int i = 0; i < count; i++) {
                    measure.advance();
                }
                break;
            default:
                ((StateHolder) this.target).release();
                break;
        }
    }
}
