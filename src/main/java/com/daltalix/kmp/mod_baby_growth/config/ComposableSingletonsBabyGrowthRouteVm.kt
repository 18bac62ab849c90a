package com.daltalix.kmp.mod_baby_growth.config
