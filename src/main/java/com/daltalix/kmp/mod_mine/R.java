package com.daltalix.kmp.mod_mine;

public final class R {
    private R() {
    }
}
