/*
 * Coroutine body that requests a runtime permission through a PermissionCallback's
 * ActivityResultLauncher. A null callback, or a check() result of 0, returns at once. Otherwise
 * the launcher is launched with the callback's permission string, and a callback without a
 * launcher raises IllegalStateException.
 */
package app.map;

import androidx.activity.result.ActivityResultLauncher;
import app.permissions.PermissionCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launches the held launcher once, unless its check() already reports the permission granted.
 */
public final class LauncherLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionCallback $launcher;

    public LauncherLaunchTask(PermissionCallback permissionCallback, Continuation continuation) {
        super(2, continuation);
        this.$launcher = permissionCallback;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LauncherLaunchTask) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LauncherLaunchTask(this.$launcher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Unit unit = Unit.INSTANCE;
        PermissionCallback permissionCallback = this.$launcher;
        // Only a check() result of exactly 0 skips the launch; any other value, negative or
        // positive, goes on to request.
        if (permissionCallback != null && !(permissionCallback.check() == 0)) {
            ActivityResultLauncher<String> signalEncoder = permissionCallback.getLauncher();
            if (signalEncoder != null) {
                signalEncoder.launch(permissionCallback.getPermission());
            } else {
                signalEncoder = null;
            }
            // signalEncoder is null here only when getLauncher returned null, so a missing
            // launcher fails instead of silently skipping the request.
            if (signalEncoder == null) {
                throw new IllegalStateException("ActivityResultLauncher cannot be null");
            }
        }
        return unit;
    }
}
