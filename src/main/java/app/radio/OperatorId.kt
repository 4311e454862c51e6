package app.radio

/** Operator identification message. */
data class OperatorId(
    val idType: Int,
    val operatorId: String,
) : RemoteIdMessage
