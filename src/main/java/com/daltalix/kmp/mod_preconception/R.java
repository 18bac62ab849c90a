package com.daltalix.kmp.mod_preconception;

public final class R {
    private R() {
    }
}
