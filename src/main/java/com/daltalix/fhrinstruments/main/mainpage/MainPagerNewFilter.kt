package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.NewMainPageColumnContentSub

class MainPagerNewFilter {


    /**
     * A null list is tolerated; code and resInvalid are ignored.
     */
    suspend operator fun invoke(newList: List<NewMainPageColumnContentSub>?, code: Int, resInvalid: Boolean) {
        // The filtered list is not used further.
        newList?.filter { it.columnName == "" }
    }
}
