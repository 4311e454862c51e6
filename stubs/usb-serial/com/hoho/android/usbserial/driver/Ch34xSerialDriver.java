/*
 * Stand-in for usb-serial-for-android (not served by a registry): WCH CH340/CH341 USB-serial
 * chips, which are set up with vendor requests on their single interface.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class Ch34xSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port;

    public Ch34xSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new Ch340SerialPort(device);
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    static class Ch340SerialPort extends CommonUsbSerialPort {
        private static final int VENDOR_OUT = 0x40;
        private static final int REQUEST_WRITE_REGISTER = 0x9a;
        private static final int REQUEST_SERIAL_INIT = 0xa1;
        private static final int REQUEST_MODEM_CONTROL = 0xa4;
        private boolean dtr;
        private boolean rts;

        Ch340SerialPort(UsbDevice device) {
            super(device);
        }

        @Override
        protected void openInterfaces() throws IOException {
            dataInterface = device.getInterface(0);
            if (!connection.claimInterface(dataInterface, true)) throw new IOException("Could not claim interface");
            // Open sends only this one init request; the library's CH34x port also reads back chip
            // state, writes further registers and sets a default baud rate before open returns.
            control(VENDOR_OUT, REQUEST_SERIAL_INIT, 0, 0, null);
        }

        /**
         * The baud rate is a 12 MHz based divisor: a prescaler (0..3, each step divides by 8 less)
         * in the low byte of register 0x1312 and 256 minus the divisor in its high byte. Only 8N1
         * framing is set; other data, stop and parity settings are not written.
         */
        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            int prescaler = 3;
            long divisor = 12000000L / baudRate;
            while (divisor > 255 && prescaler > 0) {
                divisor >>= 3;
                prescaler--;
            }
            if (divisor > 255) throw new IOException("Unsupported baud rate " + baudRate);
            control(VENDOR_OUT, REQUEST_WRITE_REGISTER, 0x1312, (int) ((256 - divisor) << 8) | prescaler | 0x80, null);
            control(VENDOR_OUT, REQUEST_WRITE_REGISTER, 0x2518, 0x00c3, null);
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

        /** The modem-control request takes the lines inverted: bit 5 DTR, bit 6 RTS. */
        private void setControlLines() throws IOException {
            control(VENDOR_OUT, REQUEST_MODEM_CONTROL, ~((dtr ? 0x20 : 0) | (rts ? 0x40 : 0)) & 0xffff, 0, null);
        }
    }
}
