/*
 * Builds two lookup tables once, at class load. Each maps the ordinal of a listed BtDeviceType or
 * WiFiDeviceType constant to a case number from 1 upward. The tables are sized by values().length,
 * so any ordinal is in range, and constants not listed read 0.
 */
package app.ui.signal;

import com.talsato.model.BtDeviceType;
import com.talsato.model.WiFiDeviceType;

public abstract class BtWifiDeviceMap {
    public static final int[] $SwitchMap$com$talsato$model$BtDeviceType;
    public static final int[] $SwitchMap$com$talsato$model$WiFiDeviceType;

    static {
        int[] btTypes = new int[BtDeviceType.values().length];
        // Each slot is filled in its own try, so a NoSuchFieldError skips only that constant. For
        // example, HEADPHONES reads 1 and GENERIC reads 9.
        try {
            btTypes[BtDeviceType.HEADPHONES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.LAPTOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.SPEAKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.KEYBOARD_MOUSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.TV.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.TRACKER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            btTypes[BtDeviceType.GENERIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$BtDeviceType = btTypes;
        // Only ROUTER and HOTSPOT get the numbers 1 and 2 here. Every other WiFiDeviceType ordinal
        // reads 0.
        int[] wifiTypes = new int[WiFiDeviceType.values().length];
        try {
            wifiTypes[WiFiDeviceType.ROUTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wifiTypes[WiFiDeviceType.HOTSPOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsato$model$WiFiDeviceType = wifiTypes;
    }
}
