package app.map;

/**
 * Launches the held launcher once, unless its check on b() already passes.
 */
public final class LauncherLaunchTask extends M1.j_2 implements T1.e_2 {
    public final l1.f_2 $launcher;

    public LauncherLaunchTask(l1.f_2 permissionCallback, K1.d_2 continuation) {
        super(2, continuation);
        this.$launcher = permissionCallback;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LauncherLaunchTask) create(coroutineScope, (K1.d_2) continuation)).invokeSuspend(G1.k_2.a);
    }

    @Override
    public final K1.d_2 create(Object value, K1.d_2 continuation) {
        return new LauncherLaunchTask(this.$launcher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        L1.a_2 coroutineSingletons = L1.a_2.COROUTINE_SUSPENDED;
        Q0.e_2.L($result);
        G1.k_2 unit = G1.k_2.a;
        l1.f_2 permissionCallback = this.$launcher;
        // A null launcher does nothing at all.
        if (permissionCallback != null && !e.c_2.B(permissionCallback.b())) {
            e.c_2 signalEncoder = permissionCallback.e;
            if (signalEncoder != null) {
                signalEncoder.C(permissionCallback.a);
            } else {
                signalEncoder = null;
            }
            // Reached only when launching was needed but no launcher object is present.
            if (signalEncoder == null) {
                throw new IllegalStateException("ActivityResultLauncher cannot be null");
            }
        }
        return unit;
    }
}
