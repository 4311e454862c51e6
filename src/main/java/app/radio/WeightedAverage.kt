/*
 * Kind 0 blends two doubles as 0.6·old + 0.4·new, so old −70 and new −60 give −66; any other kind
 * delegates to IntPlusFunction.PLUS.
 */
package app.radio

import app.peer.discovery.IntPlusFunction
import java.util.function.BiFunction

class WeightedAverage(private val kind: Int) : BiFunction<Any?, Any?, Any?> {
    override fun apply(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val oldValue = o as Double
                val newValue = o2 as Double
                return (oldValue * 0.6) + (newValue * 0.4)
            }
            else -> return IntPlusFunction.PLUS.invoke(o, o2)
        }
    }
}
