/*
 * Stand-in for usb-serial-for-android (not served by a registry): the bulk-endpoint I/O shared by
 * its drivers. Reads queue one UsbRequest for one packet each, writes go through bulkTransfer.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

abstract class CommonUsbSerialPort implements UsbSerialPort {
    protected final UsbDevice device;
    protected UsbDeviceConnection connection;
    protected UsbInterface dataInterface;
    private UsbEndpoint readEndpoint;
    private UsbEndpoint writeEndpoint;
    private UsbRequest readRequest;

    CommonUsbSerialPort(UsbDevice device) {
        this.device = device;
    }

    /** Claims the device's interfaces and picks [dataInterface]; called from open. */
    protected abstract void openInterfaces() throws IOException;

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (this.connection != null) throw new IOException("Already open");
        this.connection = connection;
        openInterfaces();
        for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = dataInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) readEndpoint = endpoint;
            else writeEndpoint = endpoint;
        }
        if (readEndpoint == null || writeEndpoint == null) throw new IOException("No bulk endpoints");
        readRequest = new UsbRequest();
        readRequest.initialize(connection, readEndpoint);
    }

    @Override
    public int read(byte[] dest, int timeout) throws IOException {
        if (connection == null) throw new IOException("Not open");
        // One request reads at most one packet of the endpoint.
        ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
        // Every read waits on this UsbRequest; the library takes that path only for timeout 0 and
        // reads with bulkTransfer when a timeout is given.
        if (!readRequest.queue(buffer)) throw new IOException("Queueing USB request failed");
        try {
            if (connection.requestWait(timeout) == null) throw new IOException("Waiting for USB request failed");
        } catch (TimeoutException e) {
            readRequest.cancel();
            return 0;
        }
        return buffer.position();
    }

    @Override
    public void write(byte[] src, int timeout) throws IOException {
        if (connection == null) throw new IOException("Not open");
        // The whole array goes in one bulkTransfer and a short count passes; the library writes in
        // chunks of its write buffer and throws SerialTimeoutException when the timeout cuts a
        // write short.
        if (connection.bulkTransfer(writeEndpoint, src, src.length, timeout) < 0) {
            throw new IOException("Error writing " + src.length + " bytes");
        }
    }

    protected void control(int requestType, int request, int value, int index, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        if (connection.controlTransfer(requestType, request, value, index, data, length, 5000) < 0) {
            throw new IOException("Control request " + request + " failed");
        }
    }

    @Override
    public void close() throws IOException {
        if (connection == null) throw new IOException("Already closed");
        if (readRequest != null) readRequest.close();
        connection.releaseInterface(dataInterface);
        connection.close();
        connection = null;
    }
}
