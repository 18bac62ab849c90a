package com.daltalix.kmp.mod_sport;

public final class R {
    private R() {
    }
}
