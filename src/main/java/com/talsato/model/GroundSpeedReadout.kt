/*
 * Holds one ground-speed reading with its motion mode, cadence, step length, and optional PDR and
 * RF speeds.
 */
package com.talsato.model

import motion.MotionMode
import app.motion.SurfaceType

/**
 * The PDR speed, RF speed and step source are nullable; step source defaults to null.
 */
data class GroundSpeedReadout(
    val speedMps: Float,
    val source: MotionMode,
    val pdrSpeedMps: Float?,
    val cadenceHz: Float,
    val stepLengthM: Float,
    val rfSpeedMps: Float?,
    val stepSource: SurfaceType? = null,
)
