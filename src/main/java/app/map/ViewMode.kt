package app.map

/** The settings pages, in the order SettingsPageSelector's kinds pick them. */
enum class ViewMode(val title: String) {
    Display("Display"),
    Signals("Signals"),
    ImuIns("IMU/INS"),
    Peers("Peers"),
    PositionOutput("Position output"),
    Advanced("Advanced"),
    About("About"),
}
