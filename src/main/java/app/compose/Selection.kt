/*
 * Holds a selection's two anchors and whether its handles crossed.
 */
package app.compose

data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
)
