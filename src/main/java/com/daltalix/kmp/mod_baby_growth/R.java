package com.daltalix.kmp.mod_baby_growth;

public final class R {
    private R() {
    }
}
