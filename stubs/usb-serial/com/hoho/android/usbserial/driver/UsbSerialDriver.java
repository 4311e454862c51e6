/*
 * Stand-in for usb-serial-for-android (not served by a registry): only the members the app calls,
 * written from those calls. A driver is one attached USB device and its serial ports.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
