/*
 * Self-ID message holding a description type code and its text.
 */
package app.radio

data class SelfId(
    val descriptionType: Int,
    val description: String,
) : RemoteIdMessage
