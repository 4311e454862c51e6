/*
 * Pushes the current display rotation into a SensorViewModel whenever any display reports a
 * change; display additions and removals are ignored.
 */
package app.map;

import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;

import app.location.tasks.SensorViewModel;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final SensorViewModel compassState;
    public final View view;

    public DisplayRotationListener(SensorViewModel sensorViewModel, View view) {
        this.compassState = sensorViewModel;
        this.view = view;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int displayId) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int displayId) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int displayId) {
        // displayId is not compared with the view's display, so a change on any display re-reads
        // this view's rotation.
        int rotation;
        SensorViewModel compassViewModel = compassState;
        // A view with no display falls back to rotation 0.
        Display display = view.getDisplay();
        if (display != null) {
            rotation = display.getRotation();
        } else {
            rotation = 0;
        }
        // The same rotation number is stored in samplingRate and passed to the IMU source as its
        // heading mode.
        compassViewModel.samplingRate = rotation;
        compassViewModel.imuSource.setHeadingMode(rotation);
    }
}
