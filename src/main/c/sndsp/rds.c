/*
 * RDS decoder on FM MPX at 250 kHz (scaled so that 75 kHz deviation is 1.0):
 * 19 kHz pilot PLL -> coherent 57 kHz subcarrier (three times the pilot phase) -> low-pass to
 * complex baseband at 50 kHz -> residual phase loop (BPSK) -> biphase matched filter with the bit
 * clock counted in subcarrier cycles (1187.5 bit/s = 57 kHz / 48), best of 16 timing offsets ->
 * differential decoding -> 26-bit blocks synchronised on the offset words A, B, C, C', D with
 * the CRC (g(x) = x^10+x^8+x^7+x^5+x^4+x^3+1) and small burst correction -> groups: PI, PTY, TP,
 * TA, programme service name (0A/0B), radio text (2A/2B), clock time (4A).
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "dsp.h"

#define TWO_PI (2.0 * M_PI)
#define PILOT_HZ 19000.0
#define OFFSETS 16
#define HISTORY 50
#define MAX_OUT 64
#define BB_DECIM 5

static const uint16_t OFFSET_WORD[5] = {0x0FC, 0x198, 0x168, 0x350, 0x1B4}; /* A B C C' D */
static const int OFFSET_INDEX[5] = {0, 1, 2, 2, 3};

typedef struct {
    int pi, pty, tp, ta;
    char ps[9];
    char rt[65];
    int64_t ct_ms;
    int ct_offset;
} group_t;

typedef struct {
    /* pilot PLL */
    double phase, freq, pil_i, pil_q;
    int pilot_locked;
    double bitpos;
    /* subcarrier to baseband */
    fir_t bb1_i, bb1_q, bb2_i, bb2_q;
    int decim;
    double psi, nu, mag;
    /* bit timing */
    double acc[OFFSETS], prev_pos[OFFSETS], metric[OFFSETS];
    int best, prev_raw;
    /* blocks */
    uint32_t reg;
    long bits, last_bits, block_bits;
    int synced, last_type, expect;
    uint16_t block[4];
    int block_ok[4];
    unsigned char bad[HISTORY];
    int bad_pos, bad_count, good_since;
    /* programme state */
    int pi;
    char ps[8], ps_done[9];
    int ps_mask;
    char rt[64], rt_done[65];
    uint32_t rt_mask;
    int rt_ab, rt_end;
    /* statistics and output */
    long samples;
    long group_at[16];
    int groups_seen;
    group_t out[MAX_OUT];
    int n_out;
} rds_t;

static uint16_t crc10(uint16_t info) {
    uint32_t r = (uint32_t) info << 10;
    for (int i = 25; i >= 10; i--)
        if (r & (1u << i)) r ^= 0x5B9u << (i - 10);
    return (uint16_t) (r & 0x3FF);
}

/* Offset type (0..4) whose word this 26-bit block carries, or -1. */
static int block_type(uint32_t word) {
    uint16_t s = (uint16_t) ((word & 0x3FF) ^ crc10((uint16_t) (word >> 10)));
    for (int t = 0; t < 5; t++)
        if (s == OFFSET_WORD[t]) return t;
    return -1;
}

static int fits(uint32_t word, int index) {
    int t = block_type(word);
    return t >= 0 && OFFSET_INDEX[t] == index;
}

static void clear_text(rds_t *d) {
    memset(d->ps, ' ', sizeof d->ps);
    d->ps_done[0] = 0;
    d->ps_mask = 0;
    memset(d->rt, ' ', sizeof d->rt);
    d->rt_done[0] = 0;
    d->rt_mask = 0;
    d->rt_ab = -1;
    d->rt_end = -1;
}

static void rds_reset(rds_t *d) {
    d->phase = 0.0;
    d->freq = TWO_PI * PILOT_HZ / SNDSP_MPX_RATE;
    d->pil_i = d->pil_q = 0.0;
    d->pilot_locked = 0;
    d->bitpos = 0.0;
    fir_clear(&d->bb1_i);
    fir_clear(&d->bb1_q);
    fir_clear(&d->bb2_i);
    fir_clear(&d->bb2_q);
    d->decim = 0;
    d->psi = d->nu = d->mag = 0.0;
    for (int k = 0; k < OFFSETS; k++) d->acc[k] = d->prev_pos[k] = d->metric[k] = 0.0;
    d->best = 0;
    d->prev_raw = 0;
    d->reg = 0;
    d->bits = d->last_bits = d->block_bits = 0;
    d->synced = 0;
    d->last_type = -1;
    d->expect = 0;
    memset(d->block_ok, 0, sizeof d->block_ok);
    memset(d->bad, 0, sizeof d->bad);
    d->bad_pos = d->bad_count = d->good_since = 0;
    d->pi = -1;
    clear_text(d);
    d->samples = 0;
    d->groups_seen = 0;
    d->n_out = 0;
}

static char rds_char(int c) {
    return c >= 0x20 && c < 0x7F ? (char) c : ' ';
}

static void decode_group(rds_t *d) {
    uint16_t a = d->block[0], b = d->block[1], c = d->block[2], dd = d->block[3];
    int type = b >> 12, version_b = (b >> 11) & 1;
    if (a != d->pi) {
        clear_text(d);
        d->pi = a;
    }
    int64_t ct_ms = 0;
    int ct_offset = 0;
    if (type == 0) {
        int seg = b & 3;
        d->ps[2 * seg] = rds_char(dd >> 8);
        d->ps[2 * seg + 1] = rds_char(dd & 0xFF);
        d->ps_mask |= 1 << seg;
        if (d->ps_mask == 0xF) {
            memcpy(d->ps_done, d->ps, 8);
            d->ps_done[8] = 0;
            d->ps_mask = 0;
        }
    } else if (type == 2) {
        int ab = (b >> 4) & 1, addr = b & 0xF;
        if (d->rt_ab >= 0 && ab != d->rt_ab) {
            memset(d->rt, ' ', sizeof d->rt);
            d->rt_mask = 0;
            d->rt_end = -1;
        }
        d->rt_ab = ab;
        int per = version_b ? 2 : 4;
        int chars[4] = {c >> 8, c & 0xFF, dd >> 8, dd & 0xFF};
        for (int i = 0; i < per; i++) {
            int ch = chars[version_b ? i + 2 : i], at = addr * per + i;
            if (ch == 0x0D) {
                if (d->rt_end < 0 || at < d->rt_end) d->rt_end = at;
            } else {
                d->rt[at] = rds_char(ch);
            }
        }
        d->rt_mask |= 1u << addr;
        int needed = d->rt_end >= 0 ? d->rt_end / per + 1 : 16;
        uint32_t full = (1u << needed) - 1;
        if ((d->rt_mask & full) == full) {
            int len = d->rt_end >= 0 ? d->rt_end : 16 * per;
            while (len > 0 && d->rt[len - 1] == ' ') len--;
            memcpy(d->rt_done, d->rt, len);
            d->rt_done[len] = 0;
            d->rt_mask = 0;
        }
    } else if (type == 4 && !version_b) {
        long mjd = ((long) (b & 3) << 15) | (c >> 1);
        int hour = ((c & 1) << 4) | (dd >> 12), minute = (dd >> 6) & 0x3F;
        ct_offset = (dd & 0x1F) * ((dd >> 5) & 1 ? -1 : 1);
        ct_ms = ((int64_t) (mjd - 40587) * 86400 + hour * 3600 + minute * 60) * 1000;
    }
    d->group_at[d->groups_seen++ % 16] = d->samples;
    if (d->n_out >= MAX_OUT) return;
    group_t *g = &d->out[d->n_out++];
    g->pi = a;
    g->pty = (b >> 5) & 0x1F;
    g->tp = (b >> 10) & 1;
    g->ta = type == 0 ? (b >> 4) & 1 : 0;
    strcpy(g->ps, d->ps_done);
    strcpy(g->rt, d->rt_done);
    g->ct_ms = ct_ms;
    g->ct_offset = ct_offset;
}

static void take_block(rds_t *d, uint32_t word, int index) {
    int ok = fits(word, index);
    if (!ok && d->good_since > 0) {
        /* Burst correction: one bit, or two neighbouring bits, when the link was good just before. */
        for (int i = 0; i < 26 && !ok; i++) {
            if (fits(word ^ (1u << i), index)) { word ^= 1u << i; ok = 1; }
            else if (i < 25 && fits(word ^ (3u << i), index)) { word ^= 3u << i; ok = 1; }
        }
    }
    d->good_since = ok ? d->good_since + 1 : 0;
    d->bad_count += !ok - d->bad[d->bad_pos];
    d->bad[d->bad_pos] = (unsigned char) !ok;
    d->bad_pos = (d->bad_pos + 1) % HISTORY;
    if (d->bad_count > 35) {
        d->synced = 0;
        d->last_type = -1;
        return;
    }
    if (index == 0) memset(d->block_ok, 0, sizeof d->block_ok);
    d->block[index] = (uint16_t) (word >> 10);
    d->block_ok[index] = ok;
    if (index == 3 && d->block_ok[0] && d->block_ok[1] && d->block_ok[2] && d->block_ok[3]) decode_group(d);
}

static void take_bit(rds_t *d, int bit) {
    d->reg = ((d->reg << 1) | (uint32_t) bit) & 0x3FFFFFF;
    d->bits++;
    if (d->synced) {
        if (++d->block_bits < 26) return;
        d->block_bits = 0;
        int index = d->expect;
        d->expect = (d->expect + 1) % 4;
        take_block(d, d->reg, index);
        return;
    }
    int t = block_type(d->reg);
    if (t < 0) return;
    long gap = d->bits - d->last_bits;
    if (d->last_type >= 0 && gap % 26 == 0 && gap <= 26 * 8
            && (OFFSET_INDEX[d->last_type] + gap / 26) % 4 == OFFSET_INDEX[t]) {
        d->synced = 1;
        d->block_bits = 0;
        memset(d->bad, 0, sizeof d->bad);
        d->bad_count = 0;
        d->good_since = 1;
        d->expect = (OFFSET_INDEX[t] + 1) % 4;
        memset(d->block_ok, 0, sizeof d->block_ok);
        d->block[OFFSET_INDEX[t]] = (uint16_t) (d->reg >> 10);
        d->block_ok[OFFSET_INDEX[t]] = 1;
    }
    d->last_bits = d->bits;
    d->last_type = t;
}

/* One biphase symbol integrated over a bit at timing offset k. */
static void bit_done(rds_t *d, int k, double v) {
    d->metric[k] += 0.02 * (fabs(v) - d->metric[k]);
    if (k == d->best) {
        int raw = v > 0.0;
        take_bit(d, raw ^ d->prev_raw);
        d->prev_raw = raw;
    }
    if (d->metric[k] > 1.15 * d->metric[d->best]) d->best = k;
}

static void baseband(rds_t *d, double zi, double zq) {
    double cs = cos(d->psi), sn = sin(d->psi);
    double wi = zi * cs + zq * sn, wq = zq * cs - zi * sn;
    double m = sqrt(wi * wi + wq * wq);
    d->mag += 0.001 * (m - d->mag);
    double e = atan2(wq, wi);
    if (e > M_PI / 2) e -= M_PI;
    else if (e < -M_PI / 2) e += M_PI;
    e *= d->mag > 0.0 ? fmin(1.0, m / d->mag) : 0.0;
    d->nu += 1.579e-6 * e;
    d->psi = remainder(d->psi + 1.777e-3 * e + d->nu, TWO_PI);
    for (int k = 0; k < OFFSETS; k++) {
        double pos = d->bitpos - (double) k / OFFSETS;
        if (pos < 0.0) pos += 1.0;
        if (pos < d->prev_pos[k]) {
            bit_done(d, k, d->acc[k]);
            d->acc[k] = 0.0;
        }
        d->acc[k] += pos < 0.5 ? wi : -wi;
        d->prev_pos[k] = pos;
    }
}

static void rds_sample(rds_t *d, double x) {
    const double nominal = TWO_PI * PILOT_HZ / SNDSP_MPX_RATE, pull = TWO_PI * 20.0 / SNDSP_MPX_RATE;
    double c = cos(d->phase), s = sin(d->phase);
    double err = -x * s;
    d->pil_i += 5.0e-4 * (x * c - d->pil_i);
    d->pil_q += 5.0e-4 * (err - d->pil_q);
    if (!d->pilot_locked && d->pil_i > 0.01 && fabs(d->pil_q) < 0.5 * d->pil_i) d->pilot_locked = 1;
    else if (d->pilot_locked && d->pil_i < 0.005) d->pilot_locked = 0;
    /* 57 kHz = three times the pilot phase: cos 3p = 4c^3 - 3c, sin 3p = 3s - 4s^3. */
    fir_push(&d->bb1_i, (float) (x * (4 * c * c * c - 3 * c)));
    fir_push(&d->bb1_q, (float) (-x * (3 * s - 4 * s * s * s)));
    d->freq = fmin(nominal + pull, fmax(nominal - pull, d->freq + 3.16e-6 * err));
    double step = d->freq + 1.185e-2 * err;
    d->phase = remainder(d->phase + step, TWO_PI);
    d->bitpos += 3.0 * step / (TWO_PI * 48.0);
    if (d->bitpos >= 1.0) d->bitpos -= 1.0;
    d->samples++;
    if (++d->decim < BB_DECIM) return;
    d->decim = 0;
    fir_push(&d->bb2_i, fir_out(&d->bb1_i));
    fir_push(&d->bb2_q, fir_out(&d->bb1_q));
    baseband(d, fir_out(&d->bb2_i), fir_out(&d->bb2_q));
}

static void rds_free(rds_t *d) {
    fir_free(&d->bb1_i);
    fir_free(&d->bb1_q);
    fir_free(&d->bb2_i);
    fir_free(&d->bb2_q);
    free(d);
}

static rds_t *rds_new(void) {
    rds_t *d = calloc(1, sizeof(rds_t));
    if (!d) return NULL;
    const double bb_rate = (double) SNDSP_MPX_RATE / BB_DECIM;
    if (fir_init(&d->bb1_i, 128, 5000.0 / SNDSP_MPX_RATE) | fir_init(&d->bb1_q, 128, 5000.0 / SNDSP_MPX_RATE)
            | fir_init(&d->bb2_i, 64, 2600.0 / bb_rate) | fir_init(&d->bb2_q, 64, 2600.0 / bb_rate)) {
        rds_free(d);
        return NULL;
    }
    rds_reset(d);
    return d;
}

#define RDS(h) ((rds_t *) (intptr_t) (h))

JNIEXPORT jlong JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeInit(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) rds_new();
}

JNIEXPORT void JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeRelease(JNIEnv *env, jobject self, jlong h) {
    if (h) rds_free(RDS(h));
}

JNIEXPORT void JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeReset(JNIEnv *env, jobject self, jlong h) {
    if (h) rds_reset(RDS(h));
}

JNIEXPORT jobjectArray JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeProcess(
        JNIEnv *env, jobject self, jlong h, jdoubleArray mpx, jint count, jlong timestamp_ms) {
    if (!h) return NULL;
    rds_t *d = RDS(h);
    jsize have = (*env)->GetArrayLength(env, mpx);
    if (count > have) count = have;
    jdouble *x = (*env)->GetDoubleArrayElements(env, mpx, NULL);
    if (!x) return NULL;
    d->n_out = 0;
    for (int i = 0; i < count; i++) rds_sample(d, x[i]);
    (*env)->ReleaseDoubleArrayElements(env, mpx, x, JNI_ABORT);
    if (d->n_out == 0) return NULL;
    jclass cls = (*env)->FindClass(env, "com/talsato/scanner/fm/RdsGroup");
    if (!cls) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(IIZZLjava/lang/String;Ljava/lang/String;JI)V");
    jobjectArray groups = ctor ? (*env)->NewObjectArray(env, d->n_out, cls, NULL) : NULL;
    for (int i = 0; groups && i < d->n_out; i++) {
        group_t *g = &d->out[i];
        jstring ps = (*env)->NewStringUTF(env, g->ps);
        jstring rt = (*env)->NewStringUTF(env, g->rt);
        jobject o = (*env)->NewObject(env, cls, ctor, g->pi, g->pty, (jboolean) g->tp, (jboolean) g->ta, ps, rt,
                                      (jlong) g->ct_ms, g->ct_offset);
        (*env)->SetObjectArrayElement(env, groups, i, o);
        (*env)->DeleteLocalRef(env, o);
        (*env)->DeleteLocalRef(env, ps);
        (*env)->DeleteLocalRef(env, rt);
    }
    (*env)->DeleteLocalRef(env, cls);
    return groups;
}

JNIEXPORT jdouble JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeGetLinkQuality(JNIEnv *env, jobject self, jlong h) {
    if (!h || !RDS(h)->synced) return 0.0;
    return 1.0 - (double) RDS(h)->bad_count / HISTORY;
}

JNIEXPORT jboolean JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeIsPilotLocked(JNIEnv *env, jobject self, jlong h) {
    return h && RDS(h)->pilot_locked ? JNI_TRUE : JNI_FALSE;
}

/* Groups per second over the last (up to) 16 groups, in signal time; 0 after 2 s without one. */
JNIEXPORT jdouble JNICALL Java_com_talsato_scanner_fm_RdsDecoder_nativeGetGroupsPerSec(JNIEnv *env, jobject self, jlong h) {
    if (!h) return 0.0;
    rds_t *d = RDS(h);
    int n = d->groups_seen < 16 ? d->groups_seen : 16;
    if (n < 2) return 0.0;
    long last = d->group_at[(d->groups_seen - 1) % 16], first = d->group_at[(d->groups_seen - n) % 16];
    if (d->samples - last > 2L * SNDSP_MPX_RATE || last == first) return 0.0;
    return (n - 1) * (double) SNDSP_MPX_RATE / (double) (last - first);
}
