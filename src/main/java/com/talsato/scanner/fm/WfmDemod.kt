package com.talsato.scanner.fm

import java.io.Closeable

/**
 * JNI wrapper for the native wideband FM demodulator (libsndsp.so): rtl_tcp unsigned 8-bit I/Q at
 * [IQ_RATE] in, MPX at [MPX_RATE] out (75 kHz deviation = 1.0), the input [RdsDecoder] expects.
 */
class WfmDemod : Closeable {

    companion object {
        const val IQ_RATE = 2_000_000
        const val MPX_RATE = 250_000

        init {
            System.loadLibrary("sndsp")
        }
    }

    private var nativeHandle: Long = nativeInit()

    private external fun nativeInit(): Long
    private external fun nativeRelease(handle: Long)
    private external fun nativeReset(handle: Long)
    private external fun nativeProcess(handle: Long, iq: ByteArray, length: Int, mpx: DoubleArray): Int

    /** Demodulates the first [length] bytes of [iq] into [mpx]; returns the number of MPX samples written. */
    fun process(iq: ByteArray, length: Int, mpx: DoubleArray): Int =
        if (nativeHandle != 0L) nativeProcess(nativeHandle, iq, length, mpx) else 0

    fun reset() {
        if (nativeHandle != 0L) nativeReset(nativeHandle)
    }

    override fun close() {
        if (nativeHandle != 0L) {
            nativeRelease(nativeHandle)
            nativeHandle = 0L
        }
    }
}
