package com.daltalix.kmp.healthdata;

public final class R {
    private R() {
    }
}
