package com.daltalix.kmp.mod_postpartum;

public final class R {
    private R() {
    }
}
