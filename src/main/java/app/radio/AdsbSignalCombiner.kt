package app.radio

import com.talsato.model.AdsbSignal
import java.util.function.BiFunction

/**
 * Hands an aircraft update function (ICAO, current signal or null) -> updated signal to
 * `ConcurrentHashMap.compute`; [kind] numbers the call site.
 */
class AdsbSignalCombiner(private val update: (Any?, Any?) -> Any, val kind: Int) :
    BiFunction<String, AdsbSignal?, AdsbSignal> {
    override fun apply(icao: String, current: AdsbSignal?): AdsbSignal = update(icao, current) as AdsbSignal
}
