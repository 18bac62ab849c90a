package com.daltalix.kmp.mod_mdt.repository

/**
 * MDT 模块本地仓库。
 */
class MdtLocalRepository()
