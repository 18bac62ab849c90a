package com.daltalix.common.base
