package app.location.tasks

/** Map tiles: follow the system, or always light or dark. */
enum class MapTheme { Auto, Light, Dark }
