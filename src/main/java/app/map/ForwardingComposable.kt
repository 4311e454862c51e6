/*
 * Forwards entry and params to ScreenComposables.Screen, ignoring the incoming changed flags and
 * always setting the low bit of index.
 */
package app.map

class ForwardingComposable(
    private val entry: ScreenEntry,
    private val params: Int,
    private val index: Int,
) : (I.o_2, Int) -> Unit {
    override fun invoke(composer: I.o_2, changed: Int) {
        ScreenComposables.Screen(entry, params, composer, I.q_2.U(index or 1))
    }
}
