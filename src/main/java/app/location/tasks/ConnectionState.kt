package app.location.tasks

/** The SDR mode the dongle runs, in the order the view model's start and stop switch on. */
enum class ConnectionState { WIFI_ADSB, CUBE_ORBITER, ORBCOMM, FM_RDS, APRS, WATERFALL }
