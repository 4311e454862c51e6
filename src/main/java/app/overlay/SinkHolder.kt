package app.overlay

/** What the settings page selector hands on for no page: [Sink] shows the list of pages. */
enum class SinkHolder { Sink }
