package app.radio

import app.spectrum.DopplerSample

/** The Doppler samples of one accepted Orbcomm pass, kept for the joint solve; [key] is name@rise. */
data class SolveWindow(val key: String, val passName: String, val samples: List<DopplerSample>)
