/*
 * Sums two Number arguments converted to Int; other argument types fail the cast.
 */
package app.peer.discovery

class IntPlusFunction : (Any?, Any?) -> Any? {
    override operator fun invoke(p0: Any?, p1: Any?) =
        (p0 as Number).toInt() + (p1 as Number).toInt()

    companion object {
        // Shared stateless instance.
        val PLUS = IntPlusFunction()
    }
}
