/*
 * Immutable value holding a detected carrier's frequency and width in hertz and its SNR in
 * decibels, with equality, hashing and text built from all three fields.
 */
package app.bands;

// A carrier found in the spectrum: its frequency, SNR and width.
public final class SpectrumCarrier {
    public final double freqHz;
    public final float snrDb;
    public final double widthHz;
    /**
     * The constructor takes SNR first, then frequency and width, which is not the field order.
     */
    public SpectrumCarrier(float snrDb, double freqHz, double widthHz) {
        this.freqHz = freqHz;
        this.snrDb = snrDb;
        this.widthHz = widthHz;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpectrumCarrier)) {
            return false;
        }
        final SpectrumCarrier spectrumCarrier = (SpectrumCarrier)o;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as unequal to
        // -0.0, keeping equals consistent with hashCode.
        return Double.compare(this.freqHz, spectrumCarrier.freqHz) == 0 && Float.compare(this.snrDb, spectrumCarrier.snrDb) == 0 && Double.compare(this.widthHz, spectrumCarrier.widthHz) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.freqHz) * 31;
        int combined = (Float.hashCode(this.snrDb) + result) * 31;
        return Double.hashCode(this.widthHz) + combined;
    }

    @Override
    public String toString() {
        return "SpectrumCarrier(freqHz=" + this.freqHz + ", snrDb=" + this.snrDb + ", widthHz=" + this.widthHz + ")";
    }
}
