package app.plmn.model

import com.talsato.model.CellType

/** A radio channel of one technology. */
data class ChannelKey(val type: CellType, val channelNumber: Int)

/** A PLMN (MCC + MNC). */
data class Plmn(val mcc: String, val mnc: String)

/** One saved channel -> PLMN pairing. */
data class ChannelPlmnEntry(val type: CellType, val mcc: String, val mnc: String, val channel: Int)
