package com.daltalix.kmp.lib.camera;

public final class R {
    private R() {
    }
}
