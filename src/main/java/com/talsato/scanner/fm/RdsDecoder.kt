/*
 * Wraps one native RDS decoder instance held as a handle from nativeInit. processMpx feeds
 * multiplex samples, stamped with the current wall-clock time, and passes each returned group's
 * fields to onGroup. The query methods read pilot lock, group rate and link quality. Each method
 * checks the handle first and returns a neutral value once it is zero, so calls after close do
 * nothing.
 */
package com.talsato.scanner.fm

import android.util.Log

import java.io.Closeable

/**
 * JNI wrapper for the native FM RDS decoder (libsndsp.so).
 */
class RdsDecoder : Closeable {

    companion object {
        init {
            // A load failure is only logged, so the error appears later, when a native method is
            // first called.
            try {
                System.loadLibrary("sndsp")
            } catch (e: UnsatisfiedLinkError) {
                Log.e("RdsDecoder", "Failed to load libsndsp.so", e)
            }
        }
    }

    /** True while the pilot is locked. */
    fun isPilotLocked(): Boolean = if (nativeHandle != 0L) nativeIsPilotLocked(nativeHandle) else false

    /** Group decode rate (groups/sec). */
    fun getGroupsPerSec(): Double = if (nativeHandle != 0L) nativeGetGroupsPerSec(nativeHandle) else 0.0

    private var nativeHandle: Long = nativeInit()

    /** Receives the fields of each decoded RDS group. */
    @Volatile var onGroup: ((
        pi: Int,
        pty: Int,
        tp: Boolean,
        ta: Boolean,
        ps: String,
        rt: String,
        ctUtcMs: Long,
        ctOffsetHalfHours: Int
    ) -> Unit)? = null
    private external fun nativeInit(): Long
    private external fun nativeRelease(handle: Long)
    private external fun nativeReset(handle: Long)
    private external fun nativeProcess(handle: Long, mpx: DoubleArray, count: Int, timestampMs: Long): Array<RdsGroup>?
    private external fun nativeGetLinkQuality(handle: Long): Double
    private external fun nativeIsPilotLocked(handle: Long): Boolean
    private external fun nativeGetGroupsPerSec(handle: Long): Double

    /**
     * Process MPX samples through the native RDS chain.
     */
    fun processMpx(mpx: DoubleArray, count: Int) {
        if (nativeHandle == 0L) return
        val groups = nativeProcess(nativeHandle, mpx, count, System.currentTimeMillis())
        if (groups != null && onGroup != null) {
            // Captures the listener once so every group in this batch goes to the same callback,
            // even if onGroup is replaced during the loop.
            val callback = onGroup!!
            for (group in groups) {
                callback(
                    group.pi,
                    group.pty,
                    group.tp,
                    group.ta,
                    group.programService,
                    group.radioText,
                    group.ctUtcMs,
                    group.ctOffsetHalfHours
                )
            }
        }
    }

    /** Get link quality. */
    fun getLinkQuality(): Double {
        return if (nativeHandle != 0L) nativeGetLinkQuality(nativeHandle) else 0.0
    }

    /** Reset decoder state. */
    fun reset() {
        if (nativeHandle != 0L) nativeReset(nativeHandle)
    }

    override fun close() {
        if (nativeHandle != 0L) {
            nativeRelease(nativeHandle)
            // Zeroing the handle makes repeated close calls, including the one from finalize, skip
            // the native release.
            nativeHandle = 0L
        }
    }

    /**
     * Fallback release for decoders that were never closed explicitly.
     */
    fun finalize() {
        close()
    }
}
