package app.radio

import kotlin.random.Random

/** Ids the links put into their requests, such as the want_config nonce the radio echoes back. */
object PacketIds {
    /** A random id of at least [min]; the radio reads 0 as "no id". */
    fun nextId(min: Int): Int = Random.nextInt(min, Int.MAX_VALUE)
}
