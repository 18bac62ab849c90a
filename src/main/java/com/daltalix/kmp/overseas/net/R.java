package com.daltalix.kmp.overseas.net;

public final class R {
    private R() {
    }
}
