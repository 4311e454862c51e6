/*
 * Bundles a list of segments with an optional dot; the defaults give an empty outline with no dot.
 */
package com.talsato.location

data class ProjectedOutline(
    val segments: List<OutlineSegment> = emptyList(),
    val dot: OutlineDot? = null,
)
