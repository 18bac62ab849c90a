/*
 * Shows a top-anchored dialog with a vertical list of three captioned step pictures, each loaded
 * by Glide from a remote address into a recycled row. initData builds the fixed list, binds views
 * from the inflated layout, sizes the list and attaches a CommonAdapter over the list. The list
 * height is fixed to a share of the screen, so the rows scroll inside it, and tapping the
 * down-arrow image closes the dialog through onClick.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.utils.Tools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.bean.FetalIntroduction;
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FetalHeartDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView recyclerView;
    ImageView imgDown;
    ConstraintLayout constraintLayout;

    CommonAdapter commonAdapter;
    List<FetalIntroduction> fetalIntroductionList;

    public FetalHeartDialog() {
        super(R.layout.dialog_fetal_heart, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the down-arrow view is registered with this listener, so any other id falls through
        // and leaves the dialog open.
        if (v.getId() == R.id.imgDown) {
                dismiss();
        }
    }

    @Override
    protected void initData(View view) {
        setGravity(Gravity.TOP);
        // The list is rebuilt on each initData call and the adapter below keeps this same list
        // object, so later changes to it need a notify call on commonAdapter before they show.
        fetalIntroductionList = new ArrayList<>();
        fetalIntroductionList.add(new FetalIntroduction("\u7b2c\u4e00\u6b65", "https://ae01.alicdn.com/kf/Uf8cd7a9ee0054a1c85f95633ccb722fc3.jpg"));
        fetalIntroductionList.add(new FetalIntroduction("\u7b2c\u4e8c\u6b65", "https://pic.downk.cc/item/5e7b64fd504f4bcb040fae8f.jpg"));
        fetalIntroductionList.add(new FetalIntroduction("\u7b2c\u4e09\u6b65", "http://gank.io/images/cfb4028bfead41e8b6e34057364969d1"));

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        imgDown = (ImageView) view.findViewById(R.id.imgDown);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
        imgDown.setOnClickListener(this::onClick);

        // The list takes three quarters of the screen height
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Multiplying before dividing keeps more precision in integer math: a 1922 px screen gives
        // 1922*3/4 = 1441, whereas 1922/4*3 would give 1440.
        layoutParams.height = QMUIDisplayHelper.getScreenHeight(getContext()) * 3 / 4;
        recyclerView.setLayoutParams(layoutParams);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Adds a spacer one dp tall between rows, drawn in the common colour resource
        // color_00000000.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getResources().getColor(com.daltalix.common.R.color.color_00000000), Tools.dp2px(getContext(), 1.0F)));
        commonAdapter = new CommonAdapter<FetalIntroduction>(getContext(), R.layout.dialog_fetal_heart_item, fetalIntroductionList) {
            @Override
            protected void convert(ViewHolder holder, FetalIntroduction model, int position) {
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of passing null to setText.
                holder.setText(R.id.tvName, model.name + "");

                ImageView imgPic = holder.getConvertView().findViewById(R.id.imgPic);
                // Tying the request to the row's view lets Glide cancel it when the view is
                // detached, and loading into the same ImageView replaces any earlier request for a
                // recycled row, so a stale picture is not shown.
                Glide.with(holder.getConvertView()).load(model.img).into(imgPic);
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    public int dialogType() {
        return 1;
    }
}
