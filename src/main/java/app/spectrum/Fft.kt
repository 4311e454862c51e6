/*
 * Computes a DFT in place on a complex signal held as two float arrays of the same power-of-two
 * length. The arrays are first reordered by bit-reversed index, then log2 n butterfly stages merge
 * blocks of length 2, 4 and so on up to n, each block stepping its twiddle factor from 1 by a
 * fixed rotation.
 */
package app.spectrum

/** In-place radix-2 complex FFT (moved here from app.render.AppUtils, where nothing called it). */
object Fft {
    @JvmStatic
    fun fftInPlace(real: FloatArray, imag: FloatArray) {
        val n = real.size
        if (n != imag.size) throw IllegalArgumentException("real/imag size mismatch")
        // n & (n - 1) is zero only for powers of two: 8 & 7 = 0, but 6 & 5 = 4. Zero-length
        // input is rejected too.
        if (n <= 0 || (n and (n - 1)) != 0) throw IllegalArgumentException("size must be a power of 2")

        var j = 0
        // This is the bit-reversal permutation. j is i with its bits mirrored, so for n = 8, 1
        // (001) swaps with 4 (100) and 3 (011) with 6 (110).
        for (i in 1 until n) {
            var bit = n shr 1
            // This loop adds one to j counting from the top bit down: it clears leading set bits,
            // and the xor after it sets the first clear one. For n = 8, i = 2 turns j from 4 (100)
            // into 2 (010).
            while ((j and bit) != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            // Swapping only when i < j keeps each pair from being swapped back.
            if (i < j) {
                var tmp = real[i]; real[i] = real[j]; real[j] = tmp
                tmp = imag[i]; imag[i] = imag[j]; imag[j] = tmp
            }
        }

        var len = 2
        while (len <= n) {
            val half = len / 2
            // The negative angle makes this a forward transform. There is no 1/n scaling
            // anywhere.
            val ang = -2.0 * Math.PI / len
            val wReStep = Math.cos(ang).toFloat()
            val wImStep = Math.sin(ang).toFloat()
            var base = 0
            while (base < n) {
                var wRe = 1.0f
                var wIm = 0.0f
                var k = 0
                while (k < half) {
                    val a = base + k
                    val b = a + half
                    val reB = real[b]
                    val imB = imag[b]
                    val tRe = wRe * reB - wIm * imB
                    val tIm = wRe * imB + wIm * reB
                    // The b entries are written before the a entries because both use the old a
                    // values.
                    real[b] = real[a] - tRe
                    imag[b] = imag[a] - tIm
                    real[a] = real[a] + tRe
                    imag[a] = imag[a] + tIm
                    // The twiddle factor is advanced by complex multiplication rather than a
                    // fresh cos/sin, so float rounding builds up over long blocks.
                    val nextRe = wRe * wReStep - wIm * wImStep
                    // nextRe holds the new real part because this line still needs the old wRe.
                    wIm = wRe * wImStep + wIm * wReStep
                    wRe = nextRe
                    k++
                }
                base += len
            }
            len = len shl 1
        }
    }
}
