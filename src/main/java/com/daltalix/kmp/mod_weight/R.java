package com.daltalix.kmp.mod_weight;

public final class R {
    private R() {
    }
}
