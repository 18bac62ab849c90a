package com.daltalix.kmp.mod_global_search;

public final class R {
    private R() {
    }
}
