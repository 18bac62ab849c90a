package com.daltalix.kmp.mod_health;

public final class R {
    private R() {
    }
}
