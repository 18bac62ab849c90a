package com.daltalix.kmp.overseas.pregnantProfile.impl;

public final class R {
    private R() {
    }
}
