/*
 * Returns the BSSIDs ConnectedApRegistry has seen as a plain list.
 */
package app.session

import app.radio.ConnectedApRegistry

object SessionStore {
    /** BSSIDs of the access points connected to in this session, for peers to leave out. */
    fun connectedBssids(): List<String> = ConnectedApRegistry.seenBssids.toList()
}
