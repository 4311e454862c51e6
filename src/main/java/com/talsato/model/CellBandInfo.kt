package com.talsato.model

/** Band name and downlink frequency of a cell; [fromModem] when the band came from the modem. */
data class CellBandInfo(val name: String, val dlFreqMhz: Double, val fromModem: Boolean = false)
