package com.daltalix.kmp.mod_menstrual_record;

public final class R {
    private R() {
    }
}
