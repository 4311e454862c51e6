/*
 * Runs one cleanup step when a Compose disposable effect ends; action picks how receiver and
 * argument are cast and used. Cases 0 to 8 remove a lifecycle observer, save and detach a map,
 * remove animation-core transitions or animations, unregister component callbacks, drop a
 * window-insets accessor, or record a lazy-layout key. Any other action cancels a pending press.
 * Each action must come with receiver and argument of the matching types, or dispose throws
 * ClassCastException.
 */
package app.map;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.view.View;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import java.util.Set;

import org.osmdroid.views.MapView;

import app.location.tasks.MapViewModel;

// Cleanup run when a disposable effect leaves; the action picks what to release.
public final class DisposeTask implements DisposableEffectResult {
    /**
     * Values 0 to 8 have their own cases; every other value takes the press-cancel path.
     */
    public final int action;

    public final Object receiver;
    public final Object argument;

    public DisposeTask(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        int i = this.action;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ((LifecycleOwner) receiver).getLifecycle().removeObserver((MapViewLifecycleObserver) argument);
                return;
            case 1:
                // Zoom and center are read before onDetach and handed to setSeedPosition, so they
                // describe the map as last shown.
                MapView mapView = (MapView) argument;
                double zoomLevelDouble = mapView.getZoomLevelDouble();
                double latitude = mapView.getMapCenter().getLatitude();
                double longitude = mapView.getMapCenter().getLongitude();
                ((MapViewModel) receiver).setSeedPosition(zoomLevelDouble, latitude, longitude);
                mapView.onDetach();
                return;
            case 2:
                ((InfiniteTransition) receiver).removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) argument);
                return;
            case 3:
                ((Transition) receiver).removeTransition$animation_core_release((Transition) argument);
                return;
            case 4:
                ((Transition) receiver).removeAnimation$animation_core_release((Transition.DeferredAnimation) argument);
                return;
            case 5:
                ((Transition) receiver).removeAnimation$animation_core_release((Transition.TransitionAnimationState) argument);
                return;
            case 6:
                ((Context) receiver).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) argument);
                return;
            case 7:
                ((WindowInsetsHolder) receiver).decrementAccessors((View) argument);
                return;
            case 8:
                // The lazy layout's saveable holder keeps the keys composed before in a private set.
                try {
                    // A missing field or denied access is rethrown as IllegalStateException. The
                    // cast assumes the field holds a mutable Set.
                    java.lang.reflect.Field keys = receiver.getClass().getDeclaredField("previouslyComposedKeys");
                    keys.setAccessible(true);
                    ((Set<Object>) keys.get(receiver)).add(argument);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            default:
                // Default case: if a press is still recorded, a Cancel for it goes to the
                // interaction source, when one was given. With no press recorded, nothing is
                // emitted.
                MutableState mutableBooleanState = (MutableState) receiver;
                PressInteraction.Press snapshot = (PressInteraction.Press) mutableBooleanState.getValue();
                if (snapshot != null) {
                    PressInteraction.Cancel failure = new PressInteraction.Cancel(snapshot);
                    MutableInteractionSource messageBus = (MutableInteractionSource) argument;
                    if (messageBus != null) {
                        messageBus.tryEmit(failure);
                    }
                    // The state is cleared even without a source, so a second dispose emits
                    // nothing.
                    mutableBooleanState.setValue(null);
                    return;
                }
                return;
        }
    }
}
