/*
 * Shows a bottom dialog that lists BloodsugarType items by their foodName. Tapping a row hands
 * that item to setOnclick.selectValue and closes the dialog. setBloodsugarTypeList has to be
 * called before the dialog builds its view, and setSetOnclick before any row is tapped.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.common.base.BaseDialog;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.BloodsugarType;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//新生儿生活护理(黄疸)
public class JaundiceDialog extends BaseDialog implements View.OnClickListener{
    public setOnclick setOnclick;
    RecyclerView recyclerView;
    /**
     * Read once, when the adapter is created in initData. Setting it later changes only this
     * field, not the list the adapter was built with.
     */
    List<BloodsugarType> bloodsugarTypeList;
    public JaundiceDialog() {
        super(R.layout.dialog_jaundice, 0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData(View v) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        recyclerView = v.findViewById(R.id.recyclerView);

        // The adapter receives the field's current value. A list set after this point does not
        // reach the rows.
        final CommonAdapter adapter=new CommonAdapter<BloodsugarType>(getContext(),R.layout.dialog_jaundice_item,bloodsugarTypeList) {
            @Override
            protected void convert(ViewHolder holder, final BloodsugarType model, int position) {
             holder.setText(R.id.textView,model.foodName);
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Passes the item object itself rather than its index. The caller gets the
                     // whole BloodsugarType.
                     setOnclick.selectValue(model);
                     dismiss();
                 }
             });
            }
        };
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setSetOnclick(JaundiceDialog.setOnclick setOnclick) {
        this.setOnclick = setOnclick;
    }

    public interface setOnclick{
        void selectValue(BloodsugarType bloodsugarType);
    }

    /**
     * Call this before the dialog is shown so that initData binds this list.
     */
    public void setBloodsugarTypeList(List<BloodsugarType> bloodsugarTypeList) {
        this.bloodsugarTypeList = bloodsugarTypeList;
    }

    @Override
    public int dialogType() {
        return 1;
    }
}
