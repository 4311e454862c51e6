/*
 * Wraps one pass's Doppler samples, and equality compares the sample lists.
 */
package app.spectrum

data class Pass(val samples: List<DopplerSample>)
