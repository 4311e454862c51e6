package com.talsato.location

object BleAddressClassifier {
    fun classify(address: String, addressRandomFlag: Boolean?): BleAddressClass {
        // Only an explicit true flag treats the address as random; false or unknown (null) both
        // classify as Public.
        if (addressRandomFlag != true) {
            return BleAddressClass.Public
        }
        // The top two bits of the first octet select the random subtype; an unparseable address
        // falls back to Public.
        val first = firstOctetOf(address) ?: return BleAddressClass.Public
        return when (first and 0xC0) {
            0xC0 -> BleAddressClass.RandomStatic
            0x40 -> BleAddressClass.ResolvablePrivate
            else -> BleAddressClass.NonResolvablePrivate
        }
    }

    fun isRotating(address: String, addressRandomFlag: Boolean?): Boolean =
        !classify(address, addressRandomFlag).durable

    private fun firstOctetOf(address: String): Int? {
        val hex = address.filter { it != ':' && it != '-' }
        if (hex.length < 2) return null
        return hex.substring(0, 2).toIntOrNull(16)
    }
}
