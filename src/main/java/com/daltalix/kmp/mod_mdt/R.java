package com.daltalix.kmp.mod_mdt;

public final class R {
    private R() {
    }
}
