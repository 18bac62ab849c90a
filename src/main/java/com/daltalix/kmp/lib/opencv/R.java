package com.daltalix.kmp.lib.opencv;

public final class R {
    private R() {
    }
}
