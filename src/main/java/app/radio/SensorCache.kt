/*
 * Keeps the latest sensor readings in volatile fields so other threads see each new value;
 * updatedAt 0 means no reading.
 */
package app.radio

import com.talsato.model.Vec3

/** Latest WT901 readings: acceleration (g), angular rate (°/s), roll/pitch/yaw (°); null while unknown. */
object SensorCache {
    @Volatile var acceleration: Vec3? = null
    @Volatile var gyro: Vec3? = null
    @Volatile var angles: Vec3? = null
    @Volatile var updatedAt: Long = 0L
}
