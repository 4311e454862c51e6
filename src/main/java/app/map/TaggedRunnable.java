/*
 * Runs one of three cleanups when Compose disposes an effect, with kind choosing the cleanup and
 * three untyped slots holding what it needs. Kind 0 writes back system bar appearance. Kind 1
 * unregisters a display listener and resets a sensor view model. Any other kind calls saveTo on
 * first with the holder's savedStates map, then removes third from its registryHolders map.
 */
package app.map;

import android.hardware.display.DisplayManager;

import androidx.compose.runtime.DisposableEffectResult;

import app.location.tasks.SensorViewModel;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Map;

public final class TaggedRunnable implements DisposableEffectResult {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public TaggedRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                WindowInsetsControllerCompat keyboardController = (WindowInsetsControllerCompat) this.third;
                Boolean bool = (Boolean) this.first;
                // A null Boolean leaves that bar's appearance as it is; only supplied values are
                // written.
                if (bool != null) {
                    keyboardController.setAppearanceLightStatusBars(bool.booleanValue());
                }
                Boolean bool2 = (Boolean) this.second;
                if (bool2 != null) {
                    keyboardController.setAppearanceLightNavigationBars(bool2.booleanValue());
                }
                break;
            case 1:
                ((DisplayManager) this.first).unregisterDisplayListener((DisplayRotationListener) this.second);
                SensorViewModel sensorViewModel = (SensorViewModel) this.third;
                sensorViewModel.resetState();
                sensorViewModel.setCalibrating(false);
                break;
            default:
                // The holder is Compose's SaveableStateHolderImpl, a class private to its package, so
                // its saved-state and holder maps are reached reflectively; the entry's saveTo keeps
                // an entry that opts out of saving unchanged and removes the key of an empty save.
                try {
                    Object holder = this.second;
                    // getDeclaredField looks only at fields declared on the holder's own class,
                    // not inherited ones, and setAccessible allows reading them if they are
                    // private.
                    java.lang.reflect.Field savedStates = holder.getClass().getDeclaredField("savedStates");
                    java.lang.reflect.Field activeKeys = holder.getClass().getDeclaredField("registryHolders");
                    savedStates.setAccessible(true);
                    activeKeys.setAccessible(true);
                    // saveTo must be a public method taking a Map on first's runtime class. The
                    // key is removed only after saving succeeds. Any reflective failure, including
                    // an exception thrown inside saveTo, surfaces as IllegalStateException.
                    this.first.getClass().getMethod("saveTo", Map.class).invoke(this.first, savedStates.get(holder));
                    ((Map) activeKeys.get(holder)).remove(this.third);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
    }
}
