/*
 * Shows only the journal for one newborn's jaundice records, with a single JournalFragment placed
 * in the layout's fragment container rather than a tabbed pager. The newborn id goes from start()
 * through the "bodyId" extra into the fragment's "newbornId" argument, together with businessId 7.
 * These are the same arguments the tabbed history screen gives its journal tab.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceHistoryNewBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment

class JaundiceHistoryNewActivity :
    BaseVMActivity<ActivityJaundiceHistoryNewBinding, BaseViewModel>(ActivityJaundiceHistoryNewBinding::inflate) {

    var newbornId: String? = null

    companion object {
        
        @JvmStatic
        fun start(context: Context?, newbornId: String?) {
            // A null context makes this do nothing, and a null id reaches the fragment as a null
            // argument.
            context?.startActivity(
                Intent(
                    context,
                    JaundiceHistoryNewActivity::class.java
                ).putExtra("bodyId", newbornId)
            )
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        newbornId = intent.getStringExtra("bodyId")
        setTopLine(View.GONE)
        setTopTitle(R.string.jaundice_record)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        var fragment: JournalFragment
            fragment = JournalFragment().apply {
                arguments = Bundle().apply {
                    putInt("businessId", 7)
                    putString("newbornId", newbornId)
                }
            }
        // replace() swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction()
            .replace(com.daltalix.fhrinstruments.R.id.fragment_container, fragment).commit()
    }
}
