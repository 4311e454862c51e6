package app.map;

import android.content.Context;
import android.view.View;

import org.osmdroid.views.MapView;

import app.location.tasks.MapViewModel;

// Cleanup run when a disposable effect leaves; the action picks what to release.
public final class DisposeTask implements I.G_2 {
    public final int action;

    public final Object receiver;
    public final Object argument;

    public DisposeTask(int action, Object receiver, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void a() {
        // The action code picks both the cast of receiver and argument and what gets released.
        int i = this.action;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                ((androidx.lifecycle.u_2) receiver).c().f((MapViewLifecycleObserver) argument);
                return;
            case 1:
                // Saves zoom and centre to the view model before detaching, so a later map can
                // start from the same place.
                MapView mapView = (MapView) argument;
                double zoomLevelDouble = mapView.getZoomLevelDouble();
                double latitude = mapView.getMapCenter().getLatitude();
                double longitude = mapView.getMapCenter().getLongitude();
                ((MapViewModel) receiver).setSeedPosition(zoomLevelDouble, latitude, longitude);
                mapView.onDetach();
                return;
            case 2:
                ((m.J_2) receiver).a.m((m.G_2) argument);
                return;
            case 3:
                ((m.e0_2) receiver).i.remove((m.e0_2) argument);
                return;
            case 4:
                m.e0_2 launcherRegistry = (m.e0_2) receiver;
                m.Y_2 launcherResult = (m.Y_2) ((m.Z_2) argument).b.getValue();
                if (launcherResult != null) {
                    m.b0_2 entry = launcherResult.a;
                    launcherRegistry.h.remove(entry);
                    return;
                }
                return;
            case 5:
                ((m.e0_2) receiver).h.remove((m.b0_2) argument);
                return;
            case 6:
                ((Context) receiver).getApplicationContext().unregisterComponentCallbacks((view.Q_2) argument);
                return;
            case 7:
                // Reference count: the view's listeners are cleared only when the last user
                // leaves.
                r.g0_2 attachCounter = (r.g0_2) receiver;
                int count = attachCounter.t - 1;
                attachCounter.t = count;
                if (count == 0) {
                    int ignored = Y0.u_2.a;
                    View view = (View) argument;
                    Y0.o_2.u(view, null);
                    Y0.u_2.b(view, null);
                    view.removeOnAttachStateChangeListener(attachCounter.u);
                    return;
                }
                return;
            case 8:
                ((t.S_2) receiver).c.add(argument);
                return;
            default:
                // When a value is pending, reports a failure wrapping it to the bus, if there is
                // one, then clears it so it is reported only once.
                I.a0_2 mutableBooleanState = (I.a0_2) receiver;
                q.o_2 snapshot = (q.o_2) mutableBooleanState.getValue();
                if (snapshot != null) {
                    q.n_2 failure = new q.n_2(snapshot);
                    q.m_2 messageBus = (q.m_2) argument;
                    if (messageBus != null) {
                        messageBus.c(failure);
                    }
                    mutableBooleanState.setValue(null);
                    return;
                }
                return;
        }
    }
}
