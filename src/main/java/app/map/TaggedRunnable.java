package app.map;

import android.hardware.display.DisplayManager;

import androidx.compose.runtime.DisposableEffectResult;

import app.location.tasks.SensorViewModel;
import app.saveable.RegistryEntry;
import app.saveable.StateRegistryHolder;
import app.compose.KeyboardController;

import java.util.Map;

/**
 * Disposal action holding up to three targets whose types depend on kind.
 */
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
                KeyboardController keyboardController = (KeyboardController) this.third;
                Boolean bool = (Boolean) this.first;
                // A null state was not captured and is left unchanged; only non-null states are
                // restored.
                if (bool != null) {
                    keyboardController.setPrimaryState(bool.booleanValue());
                }
                Boolean bool2 = (Boolean) this.second;
                if (bool2 != null) {
                    keyboardController.setSecondaryState(bool2.booleanValue());
                }
                break;
            case 1:
                ((DisplayManager) this.first).unregisterDisplayListener((DisplayRotationListener) this.second);
                SensorViewModel sensorViewModel = (SensorViewModel) this.third;
                sensorViewModel.resetState();
                sensorViewModel.setCalibrating(false);
                break;
            default:
                StateRegistryHolder holder = (StateRegistryHolder) this.second;
                Map map = holder.savedStates;
                RegistryEntry entry = (RegistryEntry) this.first;
                // Entries that opt out of saving keep their previous map entry unchanged.
                if (entry.shouldSave) {
                    Map savedMap = entry.registry.performSave();
                    // An empty save removes the key, so no stale empty state is kept.
                    if (savedMap.isEmpty()) {
                        map.remove(entry.key);
                    } else {
                        map.put(entry.key, savedMap);
                    }
                }
                // The key is released even when nothing was saved.
                holder.activeKeys.remove(this.third);
                break;
        }
    }
}
