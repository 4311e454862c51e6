package app.radio

/** Link state of the rtl_tcp waterfall receiver. */
enum class RtlState { IDLE, CONNECTING, STREAMING, NO_DATA, FAILED }
