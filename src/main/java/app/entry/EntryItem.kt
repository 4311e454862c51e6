/*
 * Lets different entry types share one list by exposing just the text to show.
 */
package app.entry

/** An entry that a list shows by its label. */
interface EntryItem {
    val label: String
}
