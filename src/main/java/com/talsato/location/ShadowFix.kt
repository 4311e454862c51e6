/*
 * One filter result: position, speed, nis (-1 without a fix), gate flag and fix age.
 */
package com.talsato.location

data class ShadowFix(
  val lat: Double,
  val lon: Double,
  val speedMps: Double,
  val nis: Double,
  val gated: Boolean,
  val ageMs: Long,
)
