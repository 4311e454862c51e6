/*
 * Holds untyped lambdas that cast their argument and turn it into label text. An argument of the
 * wrong type throws ClassCastException.
 */
package app.spectrum

import common.Candidate

object LabelFormatter {
    /**
     * %+ forces a sign, so 3.6 gives "+4".
     */
    val SIGNED_INT: (Any?) -> Any? = { "%+.0f".format((it as Number).toDouble()) }
    val SIGNED_ONE_DECIMAL: (Any?) -> Any? = { "%+.1f".format((it as Number).toDouble()) }
    val PASS_LABEL: (Any?) -> Any? = { (it as Candidate).name as CharSequence }
    val SIGNED_INT_ROUNDED: (Any?) -> Any? = { "%+.0f".format((it as Number).toDouble()) }
    /**
     * A pair ("a", 5) gives "a=5ms".
     */
    val PAIR_LABEL: (Any?) -> Any? = { "${(it as Pair<*, *>).first}=${it.second}ms" }
    val MILLIS_LABEL: (Any?) -> Any? = { "${(it as Pair<*, *>).first}=${it.second}ms" }
}
