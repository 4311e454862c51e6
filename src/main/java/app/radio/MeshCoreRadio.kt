package app.radio

/** A MeshCore radio identified by its [address], with its advertised [name] if any. */
data class MeshCoreRadio(
    val address: String,
    val channel: Int,
    val name: String?,
) {
    override fun hashCode(): Int =
        (address.hashCode() * 31 + (name?.hashCode() ?: 0)) * 31 + channel.hashCode()

    override fun toString(): String = "MeshCoreRadio(address=$address, channel=$channel, name=$name)"
}
