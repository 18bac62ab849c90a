/*
 * Shows a bottom-anchored picker of dictionary entries, keeping only those whose description lists
 * the current account's pregnancy status. initData builds the filtered list, binds it to
 * MyAdapter, and wires the item callback and cancel button from the values that
 * setBloodSugarTypeClick, setClickListener and setCancel stored beforehand; anything set after
 * initData has run is not applied. Releasing the back key dismisses the dialog and also finishes
 * the hosting activity when it is a BaseActivity.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltalix.account.AccountHelper;
import com.daltalix.common.base.BaseActivity;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.bean.DictionaryChildren;
import com.daltalix.common.utils.RvUtils;
import com.daltalix.fhrinstruments.R;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarTypeDialog extends BaseDialog {

    BloodSugarTypeClick bloodSugarTypeClick;
    Context context;
    MyAdapter mAdapter =  null;
    String cancelText;
    View.OnClickListener clickListener;

    public  BloodSugarTypeDialog(Context context) {
        super(R.layout.bloodsugar_type_dialog, 0);
         this.context = context;
    }

    @Override
    protected void initData(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        // Lookup of the parent entry's children; each child's description decides whether it is
        // offered below.
        List<DictionaryChildren>  children = BaseApplication.Companion.getDictionaryForId("1422846879313563648").children;
        mAdapter = new MyAdapter(R.layout.item_bloodsugar_type);
        // A null status skips the filter entirely, leaving the list empty so the dialog shows no
        // rows.
        Integer status = AccountHelper.INSTANCE.getPregnancyInfo().getStatus();
        List<DictionaryChildren> dictionaryChildrenList = new ArrayList<>();
        dictionaryChildrenList.clear();
        if (status != null) {
            for (int i = 0; i < children.size(); i++) {
                DictionaryChildren child = children.get(i);
                try {
                    String description = child.description;
                    Log.e("DictionaryChildren", "DictionaryChildren" + child.description + " " + child.name);
                    // description holds the comma-separated pregnancy statuses this entry applies to
                    if (!TextUtils.isEmpty(description)){
                        // Example: with status 3 and description "1,3", the parts are "1" and "3";
                        // the second matches, so the entry is added.
                        String [] statuss = description.split(",");
                        if (statuss != null && statuss.length > 0) {
                            for (int j = 0; j < statuss.length; j++) {
                                // A part that is not a bare integer, such as " 3" with a space,
                                // throws NumberFormatException, which the surrounding catch
                                // swallows, so that entry is dropped even if a later part would
                                // match.
                                int statusInt = Integer.parseInt(statuss[j]);
                                if (status == statusInt) {
                                    dictionaryChildrenList.add(child);
                                    // Stops at the first match so an entry is added at most once.
                                    break;
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        mAdapter.setNewInstance(dictionaryChildrenList);
        RvUtils.Companion.with(context).adapter(mAdapter).into(recyclerView);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog window to the bottom edge, centred horizontally.
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (bloodSugarTypeClick != null) {
                    DictionaryChildren dictionaryChildren = (DictionaryChildren) baseQuickAdapter.getItem(position);
                    bloodSugarTypeClick.itemClick(dictionaryChildren);
                }
            }
        });
        TextView cancel = contentView.findViewById(R.id.cancel);
        // Without a listener, the cancel button gets no click handler here.
        if (clickListener != null) {
            cancel.setOnClickListener(clickListener);
        }
        // Keeps the layout's own label unless a non-empty text was supplied.
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }

    }

    public void setCancel(String cancelText) {
        this.cancelText = cancelText;
    }

    public BloodSugarTypeClick getBloodSugarTypeClick() {
        return bloodSugarTypeClick;
    }

    public void setBloodSugarTypeClick(BloodSugarTypeClick bloodSugarTypeClick) {
        this.bloodSugarTypeClick = bloodSugarTypeClick;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int dialogType() {
        return 1;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
         // Acts only on key release, so one back press is handled once; every other key returns
         // false and is left to default handling.
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
             dialog.dismiss();
             if (context != null && context instanceof BaseActivity) {
                 ((BaseActivity) context).finish();
             }
             return true;
         }
         return false;
    }


}
