/*
 * Supplies the views for a tag-style FlowLayout from a list of search records, inflating one tag
 * layout per record with the record's name as its text.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.daltalix.fhrinstruments.databinding.ItemSugarControlSearchTagBinding
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.SugarControlSearchData
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SugarControlFlowTagAdapter(private val context: Context, val datas: ArrayList<SugarControlSearchData>) : TagAdapter<SugarControlSearchData>(datas) {
    /**
     * Assigned in init to the very list passed to the constructor, not a copy, so getCount follows
     * any later changes the caller makes to that list.
     */
    private var datalist = ArrayList<SugarControlSearchData>()

    init {
        datalist = datas
    }

   override fun getCount(): Int {
        return datalist.size
    }

    override fun getView(parent: FlowLayout, position: Int, data: SugarControlSearchData?): View {
        // A fresh binding is inflated on every call with no parent view; a null record leaves the
        // title empty and both tags null.
        val bindingTag = ItemSugarControlSearchTagBinding.inflate(LayoutInflater.from(context))
        bindingTag.tvTitle.text = data?.name
        bindingTag.tvTitle.tag = data?.name
        bindingTag.tvTitle.setOnClickListener {
            return@setOnClickListener
        }
        bindingTag.ivDelete.tag = data?.name
        bindingTag.ivDelete.setOnClickListener {
            return@setOnClickListener
        }
        return bindingTag.root
    }

    override fun onSelected(position: Int, view: View) {
        super.onSelected(position, view)
    }

    override fun unSelected(position: Int, view: View) {
        super.unSelected(position, view)
    }
}
