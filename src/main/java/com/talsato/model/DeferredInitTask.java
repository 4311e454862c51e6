package com.talsato.model;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Deferred startup work selected by [kind]: 0 loads the OUI vendor data, 1 hands kind 2 to a
 * single-thread worker, any other value runs the NodeMapper task on the calling thread.
 */
public final class DeferredInitTask implements Runnable {

    /**
     * Selects the task. 0 and 1 have their own branches, and every other value runs the NodeMapper
     * task.
     */
    public final int kind;
    public final Context context;

    public DeferredInitTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Loads the OUI vendor data on the calling thread.
                OuiLookup.INSTANCE.init(context);
                return;
            case 1:
                // Zero core threads, at most one worker, and an unbounded queue: kind 2 runs on a
                // separate thread while this call returns at once.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new DeferredInitTask(context, 2));
                return;
            default:
                // Writes the profile synchronously on the current thread, without forcing it.
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
