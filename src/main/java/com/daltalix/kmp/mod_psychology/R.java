package com.daltalix.kmp.mod_psychology;

public final class R {
    private R() {
    }
}
