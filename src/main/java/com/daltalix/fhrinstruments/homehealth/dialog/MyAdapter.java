/*
 * Renders dictionary entries as list rows for BloodSugarTypeDialog by writing each entry's name
 * into tv_name; getItem simply delegates to the base adapter, which the dialog uses to fetch the
 * tapped entry.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltalix.common.bean.DictionaryChildren;
import com.daltalix.fhrinstruments.R;

class MyAdapter extends BaseQuickAdapter<DictionaryChildren, BaseViewHolder> {

    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder baseViewHolder, DictionaryChildren netType) {
        baseViewHolder.setText(R.id.tv_name,netType.name);
    }

    @Override
    public DictionaryChildren getItem(int position) {
        return super.getItem(position);
    }
}
