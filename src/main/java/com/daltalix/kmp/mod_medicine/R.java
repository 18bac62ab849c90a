package com.daltalix.kmp.mod_medicine;

public final class R {
    private R() {
    }
}
