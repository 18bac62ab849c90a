package com.daltalix.kmp.overseas.pregnantProfile.api;

public final class R {
    private R() {
    }
}
