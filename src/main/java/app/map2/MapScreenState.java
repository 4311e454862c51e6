/*
 * Holds the state of a map screen: observable cells for visibility, zoom, camera bounds, arrow
 * mode and several toggles, plus the current map node and helpers built from the settings. Every
 * cell is created by I.q_2.K with the same policy, I.V_2.e, and the getters cast each cell's
 * current value. projection, mapView and cameraController are not set in the constructor, so they
 * stay null until assigned from outside.
 */
package app.map2;

import I.h0_2;
import I.q0;
import view.E0_2;

public final class MapScreenState {
    public C0.E_2 projection;
    public m0.p_2 mapView;
    public w0.e_2 cameraController;
    public g1.b_2 host;
    public final q0 scopeUpdate;
    public final E0_2 settings;
    public final B0.r_2 renderer;
    public final h0_2 visible;
    public final h0_2 zoom;
    public final h0_2 camera;
    public final h0_2 mode;
    public final h0_2 followMode;
    public final h0_2 rotateMode;
    public final h0_2 compassMode;
    public final h0_2 tiltMode;
    public boolean initialized;
    public final h0_2 enabled;
    public final ImportLauncherCallback tileCache;
    public T1.c_2 renderHandle;
    public final InputBinding onZoomListener;
    public final InputBinding onChangeListener;
    public final a0.f_2 dispatcher;

    public MapScreenState(g1.b_2 host, q0 scopeUpdate, E0_2 settings) {
        this.host = host;
        this.scopeUpdate = scopeUpdate;
        this.settings = settings;
        B0.r_2 renderer = new B0.r_2(1);
        w0.e_2 initialValue = w0.f_2.a;
        // renderer.c is built from the same initial value and from current.b, so both renderer
        // fields start from one shared source.
        C0.x_2 current = new C0.x_2(initialValue, w0.x_2.b, null);
        renderer.b = current;
        renderer.c = new C0.l_2(initialValue, current.b);
        this.renderer = renderer;
        Boolean off = Boolean.FALSE;
        I.V_2 policy = I.V_2.e;
        visible = I.q_2.K(off, policy);
        zoom = I.q_2.K(new I0.e_2(0), policy);
        // camera starts null, so getCamera returns null until a CameraBounds is stored in it.
        camera = I.q_2.K(null, policy);
        mode = I.q_2.K(ArrowColor.None, policy);
        followMode = I.q_2.K(off, policy);
        rotateMode = I.q_2.K(off, policy);
        compassMode = I.q_2.K(off, policy);
        tiltMode = I.q_2.K(off, policy);
        initialized = true;
        // enabled is the only cell that starts true. The other flag cells start false.
        enabled = I.q_2.K(Boolean.TRUE, policy);
        tileCache = new ImportLauncherCallback(settings);
        renderHandle = DefaultHandlers.initial;
        onZoomListener = new InputBinding(this, 4);
        onChangeListener = new InputBinding(this, 3);
        dispatcher = a0.C.f();
    }

    public final ArrowColor getMode() {
        return (ArrowColor) mode.getValue();
    }

    /**
     * This unboxes the stored Boolean, which starts as FALSE.
     */
    public final boolean isVisible() {
        return (Boolean) visible.getValue();
    }

    /** Returns the map node only while it is attached. */
    public final m0.p_2 getActiveMap() {
        m0.p_2 map = this.mapView;
        if (map != null && map.F()) {
            return map;
        }
        return null;
    }

    public final CameraBounds getCamera() {
        return (CameraBounds) camera.getValue();
    }
}
