package app.radio

/** NR display mode of a subscription: 5G NSA, or 5G+ (NR advanced). */
enum class NrMode { NSA, ADVANCED }
