package com.daltalix.kmp.mod_jaundice;

public final class R {
    private R() {
    }
}
