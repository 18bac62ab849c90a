/*
 * Shows a popup list of ChooseDoctor items and reports the one the user taps through selectTitle.
 * The constructor inflates the layout and binds the list and the outer container, and
 * setShoppingCartPackageDetailList then builds the adapter, so it must come after construction. A
 * tap on a new row stores its index, marks it checked, calls the listener, refreshes the list and
 * closes the popup, while a tap on the outer container only closes it.
 */
package com.daltalix.fhrinstruments.shoppingmall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.bean.ChooseDoctor;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseDoctorDialog extends BasePopupWindow implements View.OnClickListener {
    OnChooseDoctor onChooseDoctor;
    RecyclerView recyclerView;
    LinearLayout popupwindows;
    List<ChooseDoctor> shoppingCartPackageDetailList;
    CommonAdapter commonAdapter;
    /**
     * Index of the chosen row. It starts at 0, and row 0 shows no mark until its isCheck flag is
     * also true.
     */
    int selectHosipital =0;
    String positionId;
    public ChooseDoctorDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public void setOnChooseDoctor(OnChooseDoctor onChooseDoctor) {
        this.onChooseDoctor = onChooseDoctor;
    }

    public void setShoppingCartPackageDetailList(List<ChooseDoctor> shoppingCartPackageDetailList) {
        this.shoppingCartPackageDetailList = shoppingCartPackageDetailList;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        commonAdapter = new CommonAdapter<ChooseDoctor>(getContext(), R.layout.activity_choose_doctor_popupwindows_item, shoppingCartPackageDetailList) {

            @Override
            protected void convert(ViewHolder holder, ChooseDoctor model, int position) {
                holder.setText(R.id.doctor_names,model.name);

                // Older picks keep isCheck set to true, so only the row whose index matches shows
                // the mark.
                if(position== selectHosipital &&model.isCheck){
                    holder.setVisible(R.id.imageview,true);
                }else {
                    holder.setVisible(R.id.imageview,false);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already chosen and checked row does nothing and leaves the
                        // popup open.
                        if(selectHosipital==position&&model.isCheck){

                        }else {
                            selectHosipital = position;
                            // The first argument is taken from the item's name, so both arguments
                            // handed to selectTitle carry the same string.
                            positionId=model.name;
                            model.isCheck=true;
                            // The listener is called directly, so setOnChooseDoctor must be set
                            // before any row can be tapped.
                            onChooseDoctor.selectTitle(positionId,model.name);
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
        // A click on the root container goes to onClick, which closes the popup.
        popupwindows.setOnClickListener(this);
        return view;
    }

    public interface OnChooseDoctor{
        public void selectTitle(String id, String name);
    }
}
