/*
 * Names HeadingSample as PhoneSensors and exposes its magnetic heading and accuracy under shorter
 * names.
 */
package app.radio

import com.talsato.model.SensorAccuracy

/** The phone's own compass reading, as the bearing fusion takes it. */
typealias PhoneSensors = HeadingSample

val HeadingSample.heading: Float get() = magneticHeadingDeg

val HeadingSample.accuracy: SensorAccuracy get() = magAccuracy
