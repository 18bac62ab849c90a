package com.daltalix.kmp.mod_profile;

public final class R {
    private R() {
    }
}
