/*
 * Identifies a cell by MCC, MNC, tracking area code and cell ID.
 */
package com.talsato.model

data class CellIdentityKey(
    val mcc: String,
    val mnc: String,
    val trackingAreaCode: Int,
    val cellId: Long,
) {
    /**
     * False for empty codes, non-positive numbers or Int/Long MAX_VALUE values.
     */
    val isComplete: Boolean
        get() = mcc.isNotEmpty() && mnc.isNotEmpty() &&
            trackingAreaCode > 0 && trackingAreaCode != Int.MAX_VALUE &&
            cellId > 0 && cellId != Long.MAX_VALUE && cellId != Int.MAX_VALUE.toLong()
}
