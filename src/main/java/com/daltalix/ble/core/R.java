package com.daltalix.ble.core;

public final class R {

    private R() {
    }

}
