/*
 * Two drive recording policies, each carrying its display label.
 */
package app.location.tasks

/** How drives are recorded: only when started by hand, or whenever the phone moves. */
enum class DriveMode(val label: String) {
    Manual("Manual recording"),
    Auto("Auto-record drives"),
}
