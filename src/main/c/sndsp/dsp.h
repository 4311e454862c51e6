/* Shared pieces of libsndsp: FIR filters and the fixed rates of the FM chain. */
#ifndef SNDSP_DSP_H
#define SNDSP_DSP_H

#define SNDSP_IQ_RATE 2000000   /* rtl_tcp sample rate the FM demodulator expects */
#define SNDSP_MPX_RATE 250000   /* rate of the MPX it hands to the RDS decoder */

/* Linear-phase low-pass FIR (Blackman-windowed sinc) over a doubled ring buffer. */
typedef struct {
    int n;
    int pos;
    float *h;
    float *buf;
} fir_t;

int fir_init(fir_t *f, int taps, double cutoff); /* cutoff as a fraction of the sample rate */
void fir_free(fir_t *f);
void fir_clear(fir_t *f);

static inline void fir_push(fir_t *f, float x) {
    f->pos = f->pos + 1 == f->n ? 0 : f->pos + 1;
    f->buf[f->pos] = x;
    f->buf[f->pos + f->n] = x;
}

static inline float fir_out(const fir_t *f) {
    const float *b = f->buf + f->pos + 1;
    float s = 0.0f;
    for (int k = 0; k < f->n; k++) s += f->h[k] * b[k];
    return s;
}

#endif
