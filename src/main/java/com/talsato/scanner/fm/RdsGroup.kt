package com.talsato.scanner.fm

/**
 * Value object filled by the native decoder; field order matches the onGroup callback arguments.
 */
data class RdsGroup(
    val pi: Int,              // Program Identification code (16-bit)
    val pty: Int,             // Program Type (0-31)
    val tp: Boolean,          // Traffic Program flag
    val ta: Boolean,          // Traffic Announcement flag
    val programService: String,  // Station name (up to 8 chars, PS)
    val radioText: String,       // Radio text (up to 64 chars total)
    val ctUtcMs: Long,        // CT timestamp (epoch ms), 0 if no CT this group
    val ctOffsetHalfHours: Int // CT UTC offset in half-hour increments
)
