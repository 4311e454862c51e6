package app.radio

/** A subscription's non-terrestrial registration: its PLMN and the services it offers. */
data class Candidate(val registeredPlmn: String?, val availableServices: List<Int>)
