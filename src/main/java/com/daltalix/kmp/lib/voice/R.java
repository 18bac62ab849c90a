package com.daltalix.kmp.lib.voice;

public final class R {
    private R() {
    }
}
