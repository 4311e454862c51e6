/*
 * Stand-in for usb-serial-for-android (not served by a registry): finds the attached USB devices
 * that a probe table names and builds their drivers.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {
    private final ProbeTable table;

    public UsbSerialProber(ProbeTable table) {
        this.table = table;
    }

    /** The USB-serial chips this stand-in drives: WCH CH340 and CH341. */
    public static ProbeTable getDefaultProbeTable() {
        // The library's default table also lists FTDI, Silicon Labs CP21xx, Prolific and CDC-ACM
        // devices; here CdcAcmSerialDriver is used only through a caller's own table.
        return new ProbeTable()
                .addProduct(0x1a86, 0x7523, Ch34xSerialDriver.class)
                .addProduct(0x1a86, 0x5523, Ch34xSerialDriver.class);
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            Class<? extends UsbSerialDriver> driverClass = table.findDriver(device.getVendorId(), device.getProductId());
            if (driverClass == null) continue;
            try {
                drivers.add(driverClass.getConstructor(UsbDevice.class).newInstance(device));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + driverClass.getName(), e);
            }
        }
        return drivers;
    }
}
