package com.talsato.model;

public final class SignalDataKt {
    /** BLE free-space path loss at 1 m, in dB. */
    static final double BLE_FSPL_1M_DB = 40.20;
}
