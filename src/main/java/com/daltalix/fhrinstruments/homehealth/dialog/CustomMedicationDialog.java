/*
 * Shows the caller's strings as rows in a bottom-anchored dialog, in a vertical RecyclerView with
 * 1dp dividers. Tapping a row reports that row's index through Onclick and closes the dialog. The
 * list is given to the constructor and bound to the adapter in initData. setOnclick has to be
 * called before any row is tapped, because the row handler uses onclick directly.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.utils.Tools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//自定定义用药提醒
public class CustomMedicationDialog extends BaseDialog implements View.OnClickListener{
    public Onclick onclick;
    RecyclerView recyclerView;
    CommonAdapter commonAdapter;
    List<String> definitionCommonList;
    /**
     * The list is kept as given, so initData builds the adapter from whatever the caller's list
     * holds at that time.
     */
    public CustomMedicationDialog( List<String> list) {
        super(R.layout.custom_medication_dialog, 0);
        definitionCommonList=list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initData(View v) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a divider in color F3F3F3 that is 1dp tall, with the dp value turned into pixels
        // for the current screen density.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL,getResources().getColor(com.daltalix.common.R.color.color_F3F3F3), Tools.dp2px(getContext(),1)));
        commonAdapter=new CommonAdapter<String>(getContext(), com.daltalix.account.R.layout.custom_medication_dialog_item,definitionCommonList) {
            @Override
            protected void convert(ViewHolder holder, final String model, final int position) {
                holder.setText(R.id.tvName,model);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row's index in definitionCommonList, so tapping the
                        // third row reports 2. The callback runs before the dialog is dismissed.
                        onclick.setPosition(position);
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);


    }
    public interface Onclick{
        void setPosition(int position);

    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    @Override
    public int dialogType() {
        // Returns 1, the same value as the other dialogs in this package.
        return 1;
    }
}
