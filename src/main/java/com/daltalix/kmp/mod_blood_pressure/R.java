package com.daltalix.kmp.mod_blood_pressure;

public final class R {
    private R() {
    }
}
