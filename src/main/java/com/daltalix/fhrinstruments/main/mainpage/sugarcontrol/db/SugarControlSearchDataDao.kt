/*
 * Storage operations for saved search records: reading all or one by name, inserting, updating,
 * and deleting either by name or entirely.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

/**
 * 数据库操作类
 */
interface SugarControlSearchDataDao { // 数据库操作接口
    fun findAll(): List<SugarControlSearchData> // 获取所有数据

    fun queryByName(name: String?): SugarControlSearchData? // 根据名称获取数据

    fun insertAll(sugarControlSearchData: SugarControlSearchData?) // 插入数据

    fun updateAll(sugarControlSearchData: SugarControlSearchData?) // 更新数据

    fun deleteByID(name: String?) // 根据名称删除数据

    fun deleteAll() // 删除所有数据
}
