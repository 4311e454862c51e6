#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "dsp.h"

int fir_init(fir_t *f, int taps, double cutoff) {
    f->n = taps;
    f->pos = 0;
    f->h = malloc(sizeof(float) * taps);
    f->buf = calloc(2 * taps, sizeof(float));
    if (!f->h || !f->buf) return -1;
    double sum = 0.0;
    double mid = (taps - 1) / 2.0;
    for (int i = 0; i < taps; i++) {
        double t = i - mid;
        double sinc = t == 0.0 ? 2.0 * cutoff : sin(2.0 * M_PI * cutoff * t) / (M_PI * t);
        double w = 0.42 - 0.5 * cos(2.0 * M_PI * i / (taps - 1)) + 0.08 * cos(4.0 * M_PI * i / (taps - 1));
        f->h[i] = (float) (sinc * w);
        sum += sinc * w;
    }
    for (int i = 0; i < taps; i++) f->h[i] = (float) (f->h[i] / sum);
    return 0;
}

void fir_free(fir_t *f) {
    free(f->h);
    free(f->buf);
    f->h = NULL;
    f->buf = NULL;
}

void fir_clear(fir_t *f) {
    memset(f->buf, 0, sizeof(float) * 2 * f->n);
    f->pos = 0;
}
