package com.daltalix.device.jaundicemeter;

public final class R {
    private R() {
    }
}
