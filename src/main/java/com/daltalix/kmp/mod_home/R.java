package com.daltalix.kmp.mod_home;

public final class R {
    private R() {
    }
}
