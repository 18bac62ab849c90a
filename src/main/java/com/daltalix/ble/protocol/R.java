package com.daltalix.ble.protocol;

public final class R {
    private R() {
    }
}
