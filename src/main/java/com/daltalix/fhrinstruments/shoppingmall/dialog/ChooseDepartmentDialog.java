/*
 * Shows a popup list of departments and reports the one the user taps. The constructor inflates
 * the layout and binds the list and the outer container. setShoppingCartPackageDetailList then
 * attaches an adapter over the given list, so it can only run after construction. A tap on a new
 * row records its index, marks it checked, hands its id and name to the OnChooseDoctor listener
 * and closes the popup, while a tap on the outer container just closes it.
 */
package com.daltalix.fhrinstruments.shoppingmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.bean.DepartmentList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseDepartmentDialog extends BasePopupWindow implements View.OnClickListener {
    OnChooseDoctor onChooseDoctor;
    RecyclerView recyclerView;
    LinearLayout popupwindows;
    /**
     * Index of the chosen row. It starts at 0, but row 0 still shows no check mark until its
     * isCheck flag is also true.
     */
    int selectDepartment =0;
    String departmentId=null;
    CommonAdapter commonAdapter;

    List<DepartmentList> shoppingCartPackageDetailList;
    public ChooseDepartmentDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public void setOnChooseDoctor(OnChooseDoctor onChooseDoctor) {
        this.onChooseDoctor = onChooseDoctor;
    }

    public void setShoppingCartPackageDetailList(List<DepartmentList> shoppingCartPackageDetailList) {
        this.shoppingCartPackageDetailList = shoppingCartPackageDetailList;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        commonAdapter = new CommonAdapter<DepartmentList>(getContext(), R.layout.activity_choose_doctor_popupwindows_item, shoppingCartPackageDetailList) {

            @Override
            protected void convert(ViewHolder holder, DepartmentList model, int position) {
                holder.setText(R.id.doctor_names,model.name);

                // Earlier picks keep isCheck set to true, so the mark also needs the index match,
                // which puts it on one row at most.
                if(position==selectDepartment&&model.isCheck){
                    holder.setVisible(R.id.imageview,true);
                }else {
                    holder.setVisible(R.id.imageview,false);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already chosen and checked does nothing, and the
                        // popup stays open.
                        if(selectDepartment==position&&model.isCheck){

                        }else {
                            selectDepartment = position;
                            model.isCheck=true;
                            departmentId=model.id;
                            // The listener is called directly, so setOnChooseDoctor must be called
                            // before any row can be tapped.
                            onChooseDoctor.selectDepartment(departmentId,model.name);
                            // Refreshing every row moves the check mark from the old index to the
                            // new one before the popup closes.
                            commonAdapter.notifyDataSetChanged();
                            dismiss();
                        }

                    }
                });

            }

        };
        recyclerView.setAdapter(commonAdapter);

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.popupwindows){//关闭
            dismiss();
        }
    }
    private View onCreateContentView() {
        View view = createPopupById(R.layout.activity_choose_doctor_popupwindows);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        popupwindows=(LinearLayout)view.findViewById(R.id.popupwindows);
        // A click on the root container is routed to onClick below, which closes the popup.
        popupwindows.setOnClickListener(this);
        return view;
    }


    public interface OnChooseDoctor{
        public void selectDepartment(String id ,String name);
    }
}
