package com.daltalix.kmp.lib.kv;

public final class R {
    private R() {
    }
}
