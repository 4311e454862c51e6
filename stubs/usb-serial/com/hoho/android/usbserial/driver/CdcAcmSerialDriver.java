/*
 * Stand-in for usb-serial-for-android (not served by a registry): USB CDC-ACM serial devices.
 * Line coding and the DTR/RTS lines are set with the class requests of the CDC control interface.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new CdcAcmSerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    static class CdcAcmSerialPort extends CommonUsbSerialPort {
        private static final int REQUEST_TYPE_CLASS_OUT = 0x21;
        private static final int SET_LINE_CODING = 0x20;
        private static final int SET_CONTROL_LINE_STATE = 0x22;
        private UsbInterface controlInterface;
        private boolean dtr;
        private boolean rts;

        CdcAcmSerialPort(UsbDevice device) {
            super(device);
        }

        /** Control interface of class COMM and data interface of class CDC_DATA; one interface may be both. */
        @Override
        protected void openInterfaces() throws IOException {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) controlInterface = usbInterface;
                else if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) dataInterface = usbInterface;
            }
            if (dataInterface == null && device.getInterfaceCount() > 0) dataInterface = device.getInterface(0);
            if (dataInterface == null) throw new IOException("No data interface");
            if (controlInterface == null) controlInterface = dataInterface;
            if (!connection.claimInterface(controlInterface, true) || !connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim interfaces");
            }
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Stop bits code: 0 is one, 1 is one and a half (passed as 3), 2 is two.
            int stopBitsCode = stopBits == 1 ? 0 : stopBits == 3 ? 1 : 2;
            // Nothing is checked here: a zero or negative baud rate, or data bits outside 5 to 8,
            // go straight into the line coding, where the library's CDC-ACM port throws
            // IllegalArgumentException first.
            byte[] lineCoding = {
                (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                (byte) stopBitsCode, (byte) parity, (byte) dataBits,
            };
            control(REQUEST_TYPE_CLASS_OUT, SET_LINE_CODING, 0, controlInterface.getId(), lineCoding);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            dtr = value;
            setControlLines();
        }

        @Override
        public void setRTS(boolean value) throws IOException {
            rts = value;
            setControlLines();
        }

        private void setControlLines() throws IOException {
            control(REQUEST_TYPE_CLASS_OUT, SET_CONTROL_LINE_STATE, (dtr ? 1 : 0) | (rts ? 2 : 0), controlInterface.getId(), null);
        }
    }
}
