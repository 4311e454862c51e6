/*
 * Function object that builds a new PeerRegistry on every call.
 */
package app.peer.discovery

private object RegistryProvider : () -> PeerRegistry {
    override fun invoke(): PeerRegistry {
        return PeerRegistry()
    }
}
