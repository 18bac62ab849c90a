package com.daltalix.kmp.overseas.navigation;

public final class R {
    private R() {
    }
}
