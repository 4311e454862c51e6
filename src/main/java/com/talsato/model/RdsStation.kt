package com.talsato.model

/** An FM station heard by the RDS scanner: its frequency, PI code (-1 before one is decoded), PS name and radio text. */
data class RdsStation(
    val freqHz: Long,
    val piCode: Int,
    val programService: String,
    val radioText: String,
)
