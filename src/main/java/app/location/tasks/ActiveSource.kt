package app.location.tasks

/** Where the IMU panel's readings come from: the phone's sensors or the external BLE IMU. */
enum class ActiveSource { PHONE, EXTERNAL }
