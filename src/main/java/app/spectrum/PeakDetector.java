/*
 * Turns a stream of interleaved 8-bit I/Q bytes into timestamped spectral-peak samples. processPcm
 * fills a ring buffer. Every hopSamples samples it applies a Hann window to the latest fftSize
 * samples, transforms them and forms per-bin power, which it either searches at once or first sums
 * over passesToEmit hops in powerAccum. findPeaks records the strongest bins in the recentPeaks
 * history so bins that keep recurring can be skipped, keeps only bins inside excludedRanges when
 * that list is set, optionally box-smooths, and picks the strongest remaining bin above
 * thresholdRatio times the mean power. emitSample stamps the result with a time and hands it to
 * the callback, and recentPeaks is only touched while holding its monitor.
 */
package app.spectrum;

public final class PeakDetector {
    public final double sampleRate;
    public final int fftSize;
    /**
     * A frame's strongest bin must reach this multiple of the mean positive-bin power to update
     * the history, and the best surviving candidate must reach it to produce a result.
     */
    public final float thresholdRatio;
    /**
     * Bins within about this many of DC, at either end of the array, are left at zero power and
     * skipped by both searches and by weightedBinOffset.
     */
    public final int minSpacing;
    /**
     * Bins within this many of the midpoint N/2 are likewise left at zero and skipped.
     */
    public final int edgeBins;
    public final PeakMode mode;
    /**
     * Centroid radius for weightedBinOffset: 40 bins each side, 81 bins in all.
     */
    public final int halfWidth;
    /**
     * Number of FFT hops summed into powerAccum per search; 1 or less searches every hop on its
     * own.
     */
    public final int passesToEmit;
    /**
     * Odd box-filter width in bins; 1 means no smoothing.
     */
    public final int smoothSpan;
    /**
     * reBuf and imBuf form a ring of the last fftSize samples, written at writeIndex.
     */
    public final float[] reBuf;
    public final float[] imBuf;
    /**
     * fftRe and fftIm are reused scratch arrays: they hold the windowed copy, and after
     * Fft.fftInPlace their contents are read as the spectrum.
     */
    public final float[] fftRe;
    public final float[] fftIm;
    public final float[] powerAccum;
    public final int hopSamples;
    /**
     * Next ring slot to write; after each write it also points at the oldest sample.
     */
    public int writeIndex;
    /**
     * Samples consumed since construction or reset; drives both hop timing and timestamps.
     */
    public long sampleCount;
    public int passCount;
    public long nextHopAt;
    public final float[] window;
    /**
     * Shared history of recurring peak bins; findPeaks reads and writes it only inside
     * synchronized blocks on this object.
     */
    public final Spectrum recentPeaks;
    // Frequency ranges (Hz) to search; when non-empty, bins outside every range are ignored.
    public volatile java.util.List<kotlin.Pair<Double, Double>> excludedRanges;

    /**
     * Each set bit of default_args_mask swaps one setting for its alternative: 0x100 turns
     * smoothing off, 0x200 sets passesToEmit to 1, 0x4 makes the hop period sampleRate samples
     * instead of a tenth of that, 0x8 raises thresholdRatio to 10, 0x10 widens minSpacing to 30
     * and 0x400 cuts the history frames to 15.
     */
    public PeakDetector(double sampleRate, PeakMode mode, int default_args_mask) {
        double smoothHz = ((default_args_mask & 0x100) != 0) ? (double)0 : (double)25000;
        int passesToEmit = ((default_args_mask & 0x200) != 0) ? 1 : 25;
        double fftDivisor = ((default_args_mask & 0x4) != 0) ? 1.0 : 10.0;
        float thresholdRatio = ((default_args_mask & 0x8) != 0) ? 10.0f : 1.5f;
        int minSpacing = ((default_args_mask & 0x10) != 0) ? 30 : 15;
        int historyFrames = ((default_args_mask & 0x400) != 0) ? 15 : 40;
        this.sampleRate = sampleRate;
        this.fftSize = 8192;
        this.thresholdRatio = thresholdRatio;
        this.minSpacing = minSpacing;
        this.edgeBins = 10;
        this.mode = mode;
        this.halfWidth = 40;
        this.passesToEmit = passesToEmit;
        int smoothSpan = 1;
        // Converts smoothHz into a width in bins. Example: sampleRate 2,048,000 gives 250 Hz per
        // bin, so 25000 Hz spans 100 bins, bumped to 101 so the box has a centre bin.
        if (mode == PeakMode.MATCHED && !(smoothHz <= 0.0)) {
            smoothSpan = (int)(smoothHz / (sampleRate / 8192));
            if (smoothSpan < 1) smoothSpan = 1;
            if (smoothSpan % 2 == 0) smoothSpan += 1;
        }
        this.smoothSpan = smoothSpan;
        // The hop period is clamped to at least fftSize before it is split across passes. Example:
        // 2,048,000 / 10 = 204,800, divided by 25 passes gives 8192, so each FFT sees fresh
        // samples and a search runs every 204,800 samples; a smaller sampleRate can make the split
        // fall below fftSize, giving overlapping windows.
        int hop = (int)(sampleRate / fftDivisor);
        if (hop < 8192) hop = 8192;
        this.hopSamples = hop / ((this.passesToEmit < 1) ? 1 : passesToEmit);
        this.reBuf = new float[8192];
        this.imBuf = new float[8192];
        this.fftRe = new float[8192];
        this.fftIm = new float[8192];
        this.powerAccum = new float[8192];
        // The first FFT runs once hopSamples samples have arrived; on a new instance any ring
        // slots not yet written are still zero.
        this.nextHopAt = hopSamples;
        // Hann window
        float[] w = new float[8192];
        for (int i = 0; i < 8192; i++) {
            // The denominator fftSize - 1 makes this a symmetric Hann window whose two end weights
            // are both zero.
            double t = 2.0 * 3.141592653589793 * i / (this.fftSize - 1);
            w[i] = (float) (0.5 - 0.5 * Math.cos(t));
        }
        this.window = w;
        this.recentPeaks = new Spectrum(sampleRate, this.fftSize, historyFrames);
        this.excludedRanges = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Returns a power-weighted mean frequency in Hz over bins rawK ± halfWidth, skipping bins near
     * DC or the midpoint and bins with no power. Example: power 3 at +1000 Hz and power 1 at +2000
     * Hz gives (3000 + 2000) / 4 = 1250 Hz. If nothing in the window has power, it falls back to
     * rawK's own bin centre, using the same sign rule as findPeaks.
     */
    public final double weightedBinOffset(float[] power, int rawK, int N, int halfWidth) {
        int half = N / 2;
        double sumW = 0.0;
        double sumWF = 0.0;
        int lo = rawK - halfWidth;
        int hi = rawK + halfWidth;
        for (int bRaw = lo; bRaw <= hi; bRaw++) {
            // The double modulo maps out-of-range raw indices into 0..N-1, so a window near 0
            // continues at the top of the array; for example -3 with N = 8192 becomes 8189.
            int b = ((bRaw % N) + N) % N;
            int signed = (b < half) ? b : b - N;
            if (java.lang.Math.abs(signed) <= this.minSpacing) continue;
            if (java.lang.Math.abs(signed) >= half - this.edgeBins) continue;
            float lin = power[b];
            if (!(lin <= 0.0f)) {
                sumW += lin;
                int bMod = b > half ? b - N : b;
                double binFreq = bMod * this.sampleRate / N;
                sumWF += lin * binFreq;
            }
        }
        if (sumW > 0.0) return sumWF / sumW;
        int signedRaw = (rawK <= half) ? rawK : rawK - N;
        return signedRaw * this.sampleRate / N;
    }

    /**
     * Example: intervalStartCount 1000, sampleCount 4001 and sampleRate 2,000,000 give 3000
     * samples, 1.5 ms, truncated to +1 ms on intervalStartMs.
     */
    public final void emitSample(PeakResult result, long intervalStartCount, long intervalStartMs, receiver.SampleCallback onSample) {
        if (result == null) return;
        // Estimates the timestamp of the last sample from intervalStartMs. The sample offset is
        // converted with *1000/sampleRate, which gives milliseconds.
        long timeMs = intervalStartMs + (long)((this.sampleCount - 1 - intervalStartCount) * 1000.0 / this.sampleRate);
        onSample.invoke(new PeakSample(timeMs, result.freqHz, result.magSq, result.meanMagSq, result.runnerUps, result.rawTopFreqs));
    }

    /**
     * Searches one power spectrum and returns the chosen peak. It returns null when no bin has
     * power, when no candidate survives, or when the best candidate is below thresholdRatio times
     * the mean. When ranges are set, out-of-range bins are zeroed in the caller's array.
     */
    public final PeakResult findPeaks(float[] power) {
        int N = power.length;
        int minSpacing = this.minSpacing;
        int edgeBins = this.edgeBins;
        int halfN = N / 2;
        final int NUM_RUNNERS = 5;
        int[] bestK = new int[NUM_RUNNERS];
        for (int ri = 0; ri < NUM_RUNNERS; ri++) bestK[ri] = -1;
        float[] bestPow = new float[NUM_RUNNERS];
        for (int ri = 0; ri < NUM_RUNNERS; ri++) bestPow[ri] = 0.0f;
        double sumPow = 0.0;
        int binCount = 0;
        // The first pass over the unsmoothed spectrum keeps the five strongest positive bins in
        // falling order, plus the sum and count of positive bins for the mean; it skips the same
        // DC and midpoint bands as processPcm.
        for (int k = minSpacing; k < N - minSpacing; k++) {
            if (k > halfN + edgeBins || halfN - edgeBins > k) {
                float v = power[k];
                if (!(v <= 0.0f)) {
                    sumPow += v;
                    binCount++;
                    for (int ri = 0; ri < NUM_RUNNERS; ri++) {
                        // Inserts into the sorted top five: the first slot it beats takes it,
                        // weaker entries shift down and the fifth drops off. A tie does not
                        // displace, so the earlier bin keeps the higher slot.
                        if (v > bestPow[ri]) {
                            for (int j = NUM_RUNNERS - 1; j > ri; j--) {
                                bestPow[j] = bestPow[j - 1];
                                bestK[j] = bestK[j - 1];
                            }
                            bestPow[ri] = v;
                            bestK[ri] = k;
                            break;
                        }
                    }
                }
            }
        }
        int topK = bestK[0];
        // topK stays -1 only when no bin had positive power, which also leaves binCount at zero.
        if (topK < 0 || binCount == 0) return null;
        float meanPow = (float)(sumPow / binCount);

        // Only frames whose strongest bin clears the threshold feed the recurring-peak history.
        if (bestPow[0] >= meanPow * this.thresholdRatio) {
            // Filled slots are contiguous from index 0, so numFound also bounds the valid prefix
            // of bestK.
            int numFound = 0;
            for (int ri = 0; ri < NUM_RUNNERS; ri++) {
                if (bestK[ri] >= 0) numFound++;
            }
            java.util.Set<Integer> didChange = null;
            synchronized (this.recentPeaks) {
                if (numFound > 0) {
                    int[] topKSnap = new int[numFound];
                    for (int ri = 0; ri < numFound; ri++) topKSnap[ri] = bestK[ri];
                    for (int ri = 0; ri < numFound; ri++) {
                        int k = topKSnap[ri];
                        if (k >= 0 && k < this.recentPeaks.size) {
                            // counts[k] is how many stored frames list bin k among their top bins.
                            this.recentPeaks.counts[k] = this.recentPeaks.counts[k] + 1;
                        }
                    }
                    this.recentPeaks.stats.addLast(topKSnap);
                    didChange = new java.util.LinkedHashSet<>();
                    // The history holds at most 600 frames; the oldest frame's bins are
                    // decremented and noted as changed.
                    if (this.recentPeaks.stats.size() > 600) {
                        int[] dropped = this.recentPeaks.stats.removeFirst();
                        for (int d_k : dropped) {
                            if (d_k >= 0 && d_k < this.recentPeaks.size) {
                                this.recentPeaks.counts[d_k] = this.recentPeaks.counts[d_k] - 1;
                                didChange.add(d_k);
                            }
                        }
                    }
                    if (this.recentPeaks.stats.size() >= 60) {
                        // Once 60 frames are stored, a bin is active when it appears in at least
                        // 30% of them, for example 18 of 60 or 180 of 600.
                        int requiredCount = (int)(this.recentPeaks.stats.size() * (float)0.30);
                        if (requiredCount < 1) requiredCount = 1;
                        for (int k = 0; k < this.recentPeaks.size; k++) {
                            if (this.recentPeaks.counts[k] >= requiredCount) {
                                this.recentPeaks.activeBins.add(k);
                            }
                        }
                        // Removal tests only the bins decremented by this frame's drop; every
                        // other bin keeps its current active status.
                        for (int k : didChange) {
                            if (this.recentPeaks.counts[k] < requiredCount) {
                                this.recentPeaks.activeBins.remove((Integer)(k));
                            }
                        }
                    }
                }
            }
        }
        java.util.List excl = this.excludedRanges;
        if (!excl.isEmpty()) {
            double binHz = this.sampleRate / N;
            // Each Hz range becomes a signed bin range, widened outward by floor and ceil.
            // Example: with 250 Hz bins, (1100, 1600) becomes bins 4..7 and (-1000, 1500) becomes
            // -4..6.
            java.util.ArrayList rangeBins = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(excl, 10));
            for (kotlin.Pair r : (java.util.List<kotlin.Pair>) excl) {
                int start = (int) Math.floor(((Number)(r.getFirst())).doubleValue() / binHz);
                int bEnd = (int) Math.ceil(((Number)(r.getSecond())).doubleValue() / binHz);
                rangeBins.add(new kotlin.Pair(start, bEnd));
            }
            for (int k = 0; k < N; k++) {
                if (power[k] == 0.0f) continue;
                // Signed bin: 0..N/2 count as positive and indices above N/2 as negative, matching
                // the signed range bins.
                int signed = (k <= N / 2) ? k : k - N;
                boolean inRange = false;
                for (kotlin.Pair it : (java.util.List<kotlin.Pair>)rangeBins) {
                    int rLo = ((Number)(it.getFirst())).intValue();
                    int rHi = ((Number)(it.getSecond())).intValue();
                    if (signed >= rLo && signed <= rHi) { inRange = true; break; }
                }
                // This zeroing writes into the caller's array, which weightedBinOffset also reads
                // later.
                if (!inRange) power[k] = 0.0f;
            }
        }
        float[] searchPower = power;
        if (this.smoothSpan > 1) {
            // Box-filter the spectrum in centred order using prefix sums.
            int N_ = power.length;
            // Shifting by N/2 puts the most negative frequency first and DC in the middle, so
            // windows clip at the Nyquist ends instead of wrapping, and they run straight across
            // DC.
            int halfShift = N_ / 2;
            float[] shifted = new float[N_];
            for (int i = 0; i < N_; i++) shifted[i] = power[(i + halfShift) % N_];
            double[] prefix = new double[N_ + 1];
            for (int i = 0; i < N_; i++) prefix[i + 1] = prefix[i] + shifted[i];
            int window = this.smoothSpan;
            int half = (window - 1) / 2;
            float[] smoothed = new float[N_];
            double shiftedSum = 0.0;
            int smoothedCount = 0;
            for (int i = 0; i < N_; i++) {
                int lo = i - half < 0 ? 0 : i - half;
                int hi = i + half + 1 > N_ ? N_ : i + half + 1;
                // Each output is the window sum, not its average; windows clipped at the ends
                // cover fewer bins.
                float v = (float)(prefix[hi] - prefix[lo]);
                smoothed[i] = v;
                if (v > 0.0f) {
                    shiftedSum += (double) v;
                    smoothedCount += 1;
                }
            }
            // The mean is recomputed from the smoothed values so the later threshold compares
            // smoothed sums with smoothed sums.
            if (smoothedCount > 0) meanPow = (float)(shiftedSum / smoothedCount);
            float[] unshifted = new float[N_];
            // A second shift by N/2 undoes the first when N is even.
            for (int i = 0; i < N_; i++) unshifted[i] = smoothed[(i + halfShift) % N_];
            searchPower = unshifted;
        }

        java.util.List excl2 = this.excludedRanges;
        int[] bestKs = new int[NUM_RUNNERS];
        for (int ri = 0; ri < NUM_RUNNERS; ri++) bestKs[ri] = -1;
        float[] bests = new float[NUM_RUNNERS];
        for (int ri = 0; ri < NUM_RUNNERS; ri++) bests[ri] = 0.0f;
        java.util.List excluded2;
        if (excl2.isEmpty()) {
            excluded2 = kotlin.collections.CollectionsKt.emptyList();
        } else {
            double binHz = this.sampleRate / N;
            java.util.ArrayList rangeBins = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(excl2, 10));
            for (kotlin.Pair r : (java.util.List<kotlin.Pair>) excl2) {
                int start = (int) Math.floor(((Number)(r.getFirst())).doubleValue() / binHz);
                int bEnd = (int) Math.ceil(((Number)(r.getSecond())).doubleValue() / binHz);
                rangeBins.add(new kotlin.Pair(start, bEnd));
            }
            excluded2 = rangeBins;
        }
        // The second search walks from the most negative frequency upward over searchPower, so on
        // equal power the lower frequency wins.
        for (int k = 0; k < N; k++) {
            int rawIdx = (k + halfN) % N;
            float v = searchPower[rawIdx];
            if (v <= 0.0f) continue;
            // Range membership is checked again because smoothing can spread power into bins the
            // mask zeroed.
            if (!excluded2.isEmpty()) {
                int signed = (rawIdx <= N / 2) ? rawIdx : rawIdx - N;
                boolean inRange = false;
                for (kotlin.Pair it : (java.util.List<kotlin.Pair>)excluded2) {
                    int rLo = ((Number)(it.getFirst())).intValue();
                    int rHi = ((Number)(it.getSecond())).intValue();
                    if (signed >= rLo && signed <= rHi) { inRange = true; break; }
                }
                if (!inRange) continue;
            }
            for (int ri = 0; ri < NUM_RUNNERS; ri++) {
                if (v > bests[ri]) {
                    for (int j = NUM_RUNNERS - 1; j > ri; j--) {
                        bests[j] = bests[j - 1];
                        bestKs[j] = bestKs[j - 1];
                    }
                    bests[ri] = v;
                    bestKs[ri] = rawIdx;
                    break;
                }
            }
        }

        // Drop candidates near bins that keep recurring across frames.
        java.util.ArrayList candK = new java.util.ArrayList();
        java.util.ArrayList candPow = new java.util.ArrayList();
        for (int ci = 0; ci < NUM_RUNNERS; ci++) {
            int k = bestKs[ci];
            if (k < 0) break;
            boolean inActive = false;
            synchronized (this.recentPeaks) {
                // A candidate is dropped if any active bin lies within recentPeaks.frames bins of
                // it, without wrapping modulo N. Survivors keep falling power order, so
                // candPow.get(0) is the strongest survivor.
                for (int dBin = -this.recentPeaks.frames; dBin <= this.recentPeaks.frames; dBin++) {
                    if (this.recentPeaks.activeBins.contains(k + dBin)) { inActive = true; break; }
                }
            }
            if (inActive) continue;
            candK.add(k);
            candPow.add(bests[ci]);
        }
        // With smoothing, both sides of this comparison are smoothed values.
        if (candK.isEmpty() || (Float)(candPow.get(0)) < meanPow * this.thresholdRatio) return null;

        // Mode ordinals 0 and 2 use the bin centre, ordinal 1 the power-weighted centroid.
        double freqHz;
        switch (this.mode.ordinal()) {
            case 0:
                int k1 = ((Number)(candK.get(0))).intValue();
                int signed1 = k1 > halfN ? k1 - N : k1;
                // Example: N = 8192 at 2,048,000 samples/s with k = 8100 gives signed bin -92,
                // which is -23,000 Hz.
                freqHz = signed1 * this.sampleRate / N;
                break;
            case 1:
                int rawK1 = ((Number)(candK.get(0))).intValue();
                // The centroid reads the masked, unsmoothed power, not searchPower.
                freqHz = weightedBinOffset(power, rawK1, N, this.halfWidth);
                break;
            case 2:
                int k2 = ((Number)(candK.get(0))).intValue();
                int signed2 = k2 > halfN ? k2 - N : k2;
                freqHz = signed2 * this.sampleRate / N;
                break;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }

        // Pairs each later surviving candidate's frequency with its search power.
        java.util.ArrayList runnerUps = new java.util.ArrayList();
        int candSize = candK.size();
        for (int ci = 1; ci < candSize; ci++) {
            double hz;
            switch (this.mode.ordinal()) {
                case 0: {
                    int k = ((Number)(candK.get(ci))).intValue();
                    int signed = k > halfN ? k - N : k;
                    hz = signed * this.sampleRate / N;
                    break;
                }
                case 1: {
                    int rawK = ((Number)(candK.get(ci))).intValue();
                    hz = weightedBinOffset(power, rawK, N, this.halfWidth);
                    break;
                }
                case 2: {
                    int k = ((Number)(candK.get(ci))).intValue();
                    int signed = k > halfN ? k - N : k;
                    hz = signed * this.sampleRate / N;
                    break;
                }
                default: throw new kotlin.NoWhenBranchMatchedException();
            }
            runnerUps.add(new kotlin.Pair(hz, candPow.get(ci)));
        }

        // Converts the first-pass bins, taken before masking, smoothing and recurring-bin
        // filtering, so it can list bins the result left out. In ordinal 1 their centroid uses the
        // masked power and falls back to the bin centre when that window is empty.
        java.util.ArrayList rawTopFreqs = new java.util.ArrayList();
        for (int ri = 0; ri < NUM_RUNNERS; ri++) {
            if (bestK[ri] < 0) break;
            double hz;
            switch (this.mode.ordinal()) {
                case 0: {
                    int k = bestK[ri];
                    int signed = k > halfN ? k - N : k;
                    hz = signed * this.sampleRate / N;
                    break;
                }
                case 1: {
                    int rawK = bestK[ri];
                    hz = weightedBinOffset(power, rawK, N, this.halfWidth);
                    break;
                }
                case 2: {
                    int k = bestK[ri];
                    int signed = k > halfN ? k - N : k;
                    hz = signed * this.sampleRate / N;
                    break;
                }
                default: throw new kotlin.NoWhenBranchMatchedException();
            }
            rawTopFreqs.add(hz);
        }
        // magSq and meanMagSq are smoothed values when smoothSpan > 1.
        return new PeakResult(freqHz, (Float)(candPow.get(0)), meanPow, runnerUps, rawTopFreqs);
    }

    /**
     * Consumes the first len bytes as I/Q pairs and ignores a trailing odd byte. Each call can
     * emit zero or more samples, one per completed search.
     */
    public final void processPcm(byte[] data, long bufferStartMs, int len, receiver.SampleCallback onSample) {
        // Captured at entry and paired with bufferStartMs, so timestamps count samples from the
        // start of this buffer.
        long intervalStartCount = this.sampleCount;
        // Input is interleaved unsigned 8-bit I/Q samples.
        for (int i = 0; i + 1 < len; i += 2) {
            int is = data[i] & 0xFF;
            int qs = data[i + 1] & 0xFF;
            // Maps 0..255 around 127 to roughly -0.99..1.0.
            this.reBuf[this.writeIndex] = (is - 127) / 128.0f;
            this.imBuf[this.writeIndex] = (qs - 127) / 128.0f;
            this.writeIndex = (this.writeIndex + 1) % this.fftSize;
            this.sampleCount += 1;
            // Runs one FFT per hop; because sampleCount rises by one per pair, it meets nextHopAt
            // exactly.
            if (this.sampleCount >= this.nextHopAt) {
                this.nextHopAt += this.hopSamples;
                for (int j = 0; j < this.fftSize; j++) {
                    // Starting at writeIndex, the oldest sample, unrolls the ring from oldest to
                    // newest.
                    int src = (this.writeIndex + j) % this.fftSize;
                    float w = this.window[j];
                    this.fftRe[j] = this.reBuf[src] * w;
                    this.fftIm[j] = this.imBuf[src] * w;
                }
                Fft.fftInPlace(this.fftRe, this.fftIm);
                int edgeBins = this.edgeBins;
                int minSpacing = this.minSpacing;
                if (this.passesToEmit <= 1) {
                    // A fresh array per hop, since findPeaks may zero bins in it. Bins outside the
                    // loop's bands stay zero, which the search treats as empty.
                    float[] power = new float[this.fftRe.length];
                    int binCount = power.length;
                    int half = binCount / 2;
                    for (int k = minSpacing; k < binCount - minSpacing; k++) {
                        if (k > half + edgeBins || half - edgeBins > k) {
                            float re = this.fftRe[k];
                            float im = this.fftIm[k];
                            power[k] = re * re + im * im;
                        }
                    }
                    PeakResult result = findPeaks(power);
                    this.emitSample(result, intervalStartCount, bufferStartMs, onSample);
                } else {
                    // Accumulate power over several hops before searching.
                    int binCount = this.fftSize;
                    // accum aliases powerAccum, so sums persist across hops and across calls until
                    // a search clears them.
                    float[] accum = this.powerAccum;
                    int half = binCount / 2;
                    for (int k = minSpacing; k < binCount - minSpacing; k++) {
                        if (k > half + edgeBins || half - edgeBins > k) {
                            float re = this.fftRe[k];
                            float im = this.fftIm[k];
                            accum[k] += re * re + im * im;
                        }
                    }
                    this.passCount += 1;
                    if (this.passCount >= this.passesToEmit) {
                        PeakResult result = findPeaks(accum);
                        this.emitSample(result, intervalStartCount, bufferStartMs, onSample);
                        // Clearing after the search also discards any bins findPeaks zeroed, so
                        // the next accumulation starts from zero.
                        java.util.Arrays.fill(accum, 0f);
                        this.passCount = 0;
                    }
                }
            }
        }
    }

    /**
     * Restarts hop timing and accumulation; the sample ring contents and the recentPeaks history
     * are kept.
     */
    public final void reset() {
        this.writeIndex = 0;
        this.sampleCount = 0;
        this.nextHopAt = this.hopSamples;
        java.util.Arrays.fill(this.powerAccum, 0f);
        this.passCount = 0;
    }
}
