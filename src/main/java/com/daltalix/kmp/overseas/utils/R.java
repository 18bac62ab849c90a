package com.daltalix.kmp.overseas.utils;

public final class R {
    private R() {
    }
}
