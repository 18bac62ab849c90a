package com.daltalix.kmp.overseas.libcore.library;

public final class R {
    private R() {
    }
}
