/*
 * Stand-in for usb-serial-for-android (not served by a registry): USB vendor and product ids
 * mapped to the driver class that serves them.
 */
package com.hoho.android.usbserial.driver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeTable {
    private final Map<Long, Class<? extends UsbSerialDriver>> products = new LinkedHashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        products.put(((long) vendorId << 16) | productId, driverClass);
        return this;
    }

    public Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return products.get(((long) vendorId << 16) | productId);
    }
}
