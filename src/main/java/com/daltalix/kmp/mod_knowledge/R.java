package com.daltalix.kmp.mod_knowledge;

public final class R {
    private R() {
    }
}
