package com.daltalix.fhrinstruments.main.mainpage.globalsearch

/**
 * Its keyword, page and historical parameters are never read, so any call only returns Unit.
 */
class GlobalSearchViewModelGlobalSearchTables3 {
    // Intentionally does nothing with the search result.
    suspend operator fun invoke(keyword: String, page: Int, historical: Boolean) {
    }

}
