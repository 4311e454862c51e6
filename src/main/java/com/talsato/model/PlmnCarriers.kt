/*
 * Maps an MCC/MNC pair to a carrier name, falling back to the pair itself.
 */
package com.talsato.model

/** Carrier names by PLMN; an unlisted PLMN is shown as "mcc-mnc". */
object PlmnCarriers {
    private val NAMES = mapOf(
        "310-260" to "T-Mobile US",
        "234-02" to "O2 UK",
    )

    fun name(mcc: String, mnc: String): String {
        // Either part empty gives an empty string rather than a lone dash.
        if (mcc.isEmpty() || mnc.isEmpty()) return ""
        return NAMES["$mcc-$mnc"] ?: "$mcc-$mnc"
    }
}
