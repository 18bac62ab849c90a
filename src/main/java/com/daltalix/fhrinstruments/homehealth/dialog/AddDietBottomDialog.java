/*
 * Bottom sheet listing items the user has picked, worded as foods, exercises or drugs for type 1,
 * 2 or 3, where each item can be removed and the selection submitted. initData binds the views,
 * builds the list over the caller's own list and fills the count labels through setNum. Removing a
 * row mutates that same list, reports it through DeleteClick.setDelete, rebinds the rows and
 * recounts. Submit only forwards to DeleteClick.setSave, so the callback must be set before the
 * user taps either control.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.utils.Tools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList;
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddDietBottomDialog extends BaseDialog implements View.OnClickListener {
    public AddDietBottomDialog(List<DefinitionCommonList> definitionCommonLists,int type) {
        super(R.layout.dialog_add_diet_bottom, Gravity.NO_GRAVITY);
        // Kept by reference, so deletions here remove items from the caller's list too.
        this.definitionCommonLists=definitionCommonLists;
        this.type=type;
    }

    RecyclerView recyclerView;
    TextView submit,tvNum,tvUnit,tvName,tvNames,tvNums;
    List<DefinitionCommonList>definitionCommonLists;
    CommonAdapter commonAdapter;
    /**
     * The public field and setDeleteClick both set the same callback, which is called without a
     * null check.
     */
    public DeleteClick deleteClick;
    public void setDeleteClick(DeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public int dialogType() {
        return 1;
    }
    public int type;
    /**
     * Reads the views, so it works only after initData. It writes the list size into both tvNum
     * and tvNums and picks the wording by type: type 2 with 3 items shows "已添加3种运动", and any type
     * outside 1 to 3 leaves the labels untouched.
     */
    public void setNum(int type){
        if (type==1){
            tvNames.setText("已添加"+definitionCommonLists.size()+"种食物");
            tvName.setText("总共选食物");
            tvNum.setText(""+definitionCommonLists.size());
            tvUnit.setText("种");
            tvNums.setText(""+definitionCommonLists.size());
        }else if (type==2){
            tvNames.setText("已添加"+definitionCommonLists.size()+"种运动");
            tvName.setText("总共选运动");
            tvNum.setText(""+definitionCommonLists.size());
            tvUnit.setText("种");
            tvNums.setText(""+definitionCommonLists.size());
        }else if (type==3){
            tvNames.setText("已添加"+definitionCommonLists.size()+"种药物");
            tvName.setText("总共选药物");
            tvNum.setText(""+definitionCommonLists.size());
            tvUnit.setText("种");
            tvNums.setText(""+definitionCommonLists.size());
        }


    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            deleteClick.setSave();
        }
    }

    @Override
    protected void initData(View view) {
        // The dialog is anchored to the bottom, overriding the NO_GRAVITY passed to the base
        // constructor.
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        tvName=(TextView)view.findViewById(R.id.tvName);
        recyclerView=view.findViewById(R.id.recyclerView);
        tvNames=(TextView)view.findViewById(R.id.tvNames);
        tvNum=(TextView)view.findViewById(R.id.tvNum);
        tvUnit=(TextView)view.findViewById(R.id.tvUnit);
        tvNums=(TextView)view.findViewById(R.id.tvNums);
        submit=(TextView)view.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1, getContext().getResources().getColor(com.daltalix.common.R.color.color_00000000), Tools.dp2px(getContext(), 1)));
        // The adapter is built over definitionCommonLists itself, so removals below are seen by it
        // without copying.
        commonAdapter=new CommonAdapter<DefinitionCommonList>(getContext(),R.layout.dialog_add_diet_bottom_item, definitionCommonLists) {
            @Override
            protected void convert(ViewHolder holder, DefinitionCommonList model, int pos) {
                // Concatenating with "" turns a null name into the text "null" rather than
                // failing.
                holder.setText(R.id.tvName,""+model.getName());
                holder.setOnClickListener(R.id.tvBack, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by equals on the model captured at bind time rather than by
                        // position, so the first equal element goes even after rows shift. The
                        // caller then receives the already-shortened list.
                        definitionCommonLists.remove(model);
                        deleteClick.setDelete(definitionCommonLists);
                        // Rebinds every row from the shortened list before the labels are
                        // recounted.
                        notifyDataSetChanged();
                        setNum(type);
                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // Sets the initial counts once the views and adapter exist.
        setNum(type);



    }
    public interface DeleteClick {
        void setDelete(List<DefinitionCommonList>definitionCommonLists);
        void setSave();
    }
    
}
