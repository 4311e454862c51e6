/*
 * Wideband FM demodulator: unsigned 8-bit I/Q at 2 MS/s -> MPX at 250 kHz, scaled so that the
 * full broadcast deviation (75 kHz) is 1.0.
 * Chain: low-pass and decimate by 4 (500 kHz), channel filter, phase-difference discriminator,
 * MPX low-pass and decimate by 2.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#include "dsp.h"

#define WFM_MID_RATE (SNDSP_IQ_RATE / 4)
#define WFM_DEVIATION 75000.0

typedef struct {
    fir_t decim_i, decim_q;     /* 2 MHz -> 500 kHz */
    fir_t chan_i, chan_q;       /* +-115 kHz channel at 500 kHz */
    fir_t mpx;                  /* MPX low-pass before 500 -> 250 kHz */
    int phase4, phase2;
    float prev_i, prev_q;
} wfm_t;

static void wfm_reset(wfm_t *w) {
    fir_clear(&w->decim_i);
    fir_clear(&w->decim_q);
    fir_clear(&w->chan_i);
    fir_clear(&w->chan_q);
    fir_clear(&w->mpx);
    w->phase4 = 0;
    w->phase2 = 0;
    w->prev_i = 0.0f;
    w->prev_q = 0.0f;
}

static void wfm_free(wfm_t *w) {
    fir_free(&w->decim_i);
    fir_free(&w->decim_q);
    fir_free(&w->chan_i);
    fir_free(&w->chan_q);
    fir_free(&w->mpx);
    free(w);
}

static wfm_t *wfm_new(void) {
    wfm_t *w = calloc(1, sizeof(wfm_t));
    if (!w) return NULL;
    int err = fir_init(&w->decim_i, 48, 100e3 / SNDSP_IQ_RATE) | fir_init(&w->decim_q, 48, 100e3 / SNDSP_IQ_RATE)
        | fir_init(&w->chan_i, 48, 115e3 / WFM_MID_RATE) | fir_init(&w->chan_q, 48, 115e3 / WFM_MID_RATE)
        | fir_init(&w->mpx, 64, 90e3 / WFM_MID_RATE);
    if (err) {
        wfm_free(w);
        return NULL;
    }
    return w;
}

/* Demodulates `pairs` I/Q pairs; returns the number of MPX samples written (at most max_out). */
static int wfm_process(wfm_t *w, const uint8_t *iq, int pairs, double *out, int max_out) {
    const float scale = (float) (WFM_MID_RATE / (2.0 * M_PI * WFM_DEVIATION));
    int n = 0;
    for (int k = 0; k < pairs; k++) {
        fir_push(&w->decim_i, (iq[2 * k] - 127.5f) / 127.5f);
        fir_push(&w->decim_q, (iq[2 * k + 1] - 127.5f) / 127.5f);
        if (++w->phase4 < 4) continue;
        w->phase4 = 0;
        fir_push(&w->chan_i, fir_out(&w->decim_i));
        fir_push(&w->chan_q, fir_out(&w->decim_q));
        float zi = fir_out(&w->chan_i);
        float zq = fir_out(&w->chan_q);
        /* arg(z[n] * conj(z[n-1])) is the phase step, i.e. the instantaneous frequency. */
        float d = atan2f(zq * w->prev_i - zi * w->prev_q, zi * w->prev_i + zq * w->prev_q);
        w->prev_i = zi;
        w->prev_q = zq;
        fir_push(&w->mpx, d * scale);
        if (++w->phase2 < 2) continue;
        w->phase2 = 0;
        if (n < max_out) out[n++] = fir_out(&w->mpx);
    }
    return n;
}

JNIEXPORT jlong JNICALL Java_com_talsato_scanner_fm_WfmDemod_nativeInit(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) wfm_new();
}

JNIEXPORT void JNICALL Java_com_talsato_scanner_fm_WfmDemod_nativeRelease(JNIEnv *env, jobject self, jlong h) {
    if (h) wfm_free((wfm_t *) (intptr_t) h);
}

JNIEXPORT void JNICALL Java_com_talsato_scanner_fm_WfmDemod_nativeReset(JNIEnv *env, jobject self, jlong h) {
    if (h) wfm_reset((wfm_t *) (intptr_t) h);
}

JNIEXPORT jint JNICALL Java_com_talsato_scanner_fm_WfmDemod_nativeProcess(
        JNIEnv *env, jobject self, jlong h, jbyteArray iq, jint length, jdoubleArray mpx) {
    if (!h) return 0;
    jsize have = (*env)->GetArrayLength(env, iq);
    if (length > have) length = have;
    jsize room = (*env)->GetArrayLength(env, mpx);
    jbyte *in = (*env)->GetPrimitiveArrayCritical(env, iq, NULL);
    jdouble *out = (*env)->GetPrimitiveArrayCritical(env, mpx, NULL);
    int n = 0;
    if (in && out) n = wfm_process((wfm_t *) (intptr_t) h, (const uint8_t *) in, length / 2, out, room);
    if (out) (*env)->ReleasePrimitiveArrayCritical(env, mpx, out, 0);
    if (in) (*env)->ReleasePrimitiveArrayCritical(env, iq, in, JNI_ABORT);
    return n;
}
