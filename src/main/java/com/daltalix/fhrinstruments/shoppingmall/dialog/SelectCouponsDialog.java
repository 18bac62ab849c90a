/*
 * Bottom-anchored dialog that lists coupons and lets the user select or clear one, reporting each
 * change to the OnClickCoupon listener. setRecyclerView stores the list and seeds the selected
 * index and amount from any entry already flagged. initData builds the adapter over that stored
 * list and shows an empty-state view instead when the list is null or empty. After the activity is
 * created, windowDeploy sets the window to half the screen height. The close and submit buttons
 * both just dismiss, because each tap has already reported the selection.
 */
package com.daltalix.fhrinstruments.shoppingmall.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.utils.Tools;
import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake;
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectCouponsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Amount of the selected coupon. setRecyclerView seeds it from a flagged entry, and clearing
     * the selection resets it to 0.
     */
    public double amount;
    public CommonAdapter commonAdapter;
    /**
     * Id of the coupon chosen by the latest tap, and null again once the chosen row is tapped a
     * second time.
     */
    public String couponTakeId;
    EmptyStateView image_conpon;
    LinearLayout ll_close;
    LinearLayout ll_nodata;
    public OnClickCoupon onClickCoupon;
    RecyclerView recyclerView;
    List<MyCouponTake> stringList;
    TextView submit;


    public SelectCouponsDialog() {
        super(R.layout.dialog_select_coupons, 0);
    }

    public void setOnClickCoupon(OnClickCoupon onClickCoupon) {
        this.onClickCoupon = onClickCoupon;
    }

    @Override
    protected void initData(final View v) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        ll_close = (LinearLayout) v.findViewById(R.id.ll_close);
        ll_nodata = (LinearLayout) v.findViewById(R.id.ll_nodata);
        submit = (TextView) v.findViewById(R.id.submit);
        image_conpon=(EmptyStateView) v.findViewById(R.id.image_conpon);
        // The empty-state view gets a coupon icon and two lines of text. It is shown only when the
        // list is null or empty.
        image_conpon.setmLoadingView(com.daltalix.common.R.mipmap.empty_null_coupon);
        image_conpon.setEmpty_view_tvGone();
        image_conpon.setEmpty_view_title(getStr(com.daltalix.common.R.string.unfortunately));
        image_conpon.setmDetailTextView(getStr(com.daltalix.common.R.string.you_have_no_coupons_available));


        ll_close.setOnClickListener(this);
        submit.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(1, getContext().getResources().getColor(com.daltalix.common.R.color.color_00000000), Tools.dp2px(getContext(), 13.0F)));
        commonAdapter = new CommonAdapter<MyCouponTake>(getContext(), R.layout.dialog_select_coupons_item, stringList) {
            @Override
            protected void convert(ViewHolder holder, MyCouponTake model, int position) {
               Log.e("convert","convert"+model.type);
                // Type 3 coupons show the discount ratio with the 折 suffix and no currency symbol,
                // while every other type shows the amount with ¥.
                if(model.type ==3){
                    holder.setText(R.id.dialog_money,model.discountRatio +"折");
                    holder.setText(R.id.hospital_coupon_symbol,"");

                }else {
                    holder.setText(R.id.dialog_money, model.amount+"");
                    holder.setText(R.id.hospital_coupon_symbol, "¥");
                }
                holder.setText(R.id.name,model.name);
                // The condition line puts conditionPrice between two localized strings.
                holder.setText(R.id.conditionPrice,getString(com.daltalix.common.R.string.full)+ model.conditionPrice+getString(com.daltalix.common.R.string.use));

                // Scope text is cleared when categoryServiceName is empty. A rule of 1 limits
                // the coupon to that category, and any other rule excludes that category.
                if(!TextUtils.isEmpty(model.categoryServiceName)){
                    if(model.rule==1){
                        holder.setText(R.id.scope,"仅限"+model.categoryServiceName+"业务使用");
                    }else {
                        holder.setText(R.id.scope,model.categoryServiceName+"业务不可使用");
                    }
                }else {
                    holder.setText(R.id.scope,"");
                }

                // Only the text before the first space of each time is kept, and the two parts are
                // joined with a hyphen. The line is set only when both times are present.
                if(model.beginTime!=null&&model.endTime!=null){
                    String[] split = model.beginTime.split(" ");
                    String[] split1 = model.endTime.split(" ");
                    holder.setText(R.id.beginTime,split[0]+"-"+split1[0]);
                }

               // The selection icon follows the model's isClick flag, so notifyDataSetChanged
               // redraws both the old and the new choice.
               if(model.isClick){
                   holder.setImageResource(R.id.isClick,com.daltalix.common.R.mipmap.xuanzhong);
               }else {
                   holder.setImageResource(R.id.isClick,com.daltalix.common.R.mipmap.weixuanzhong);
               }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row clears it: the id becomes null, the amount
                        // becomes 0, and the listener is told.
                        if(oldClick ==position&&stringList.get(oldClick).isClick ){
                            model.isClick=false;
                            couponTakeId=null;
                            amount=0;
                            notifyDataSetChanged();
                            // The listener is called directly, so setOnClickCoupon must come
                            // before any row can be tapped.
                            onClickCoupon.selectCoupon(couponTakeId,amount);
                        }else {
                            // The previous row is cleared first, at index 0 by default, where
                            // clearing a false flag changes nothing. Then this row is selected.
                            stringList.get(oldClick).isClick=false;
                            oldClick =position;
                            model.isClick=true;
                            couponTakeId=model.id;
                            // The amount passed on is model.amount for every type, including type
                            // 3 rows, which display discountRatio instead.
                            amount = model.amount;
                            notifyDataSetChanged();
                            onClickCoupon.selectCoupon(couponTakeId,amount);
                        }

                    }
                });
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // Null and empty lists are treated alike: the list is hidden and the empty-state view is
        // shown.
        if(stringList==null||stringList.size()==0){
            recyclerView.setVisibility(View.GONE);
            image_conpon.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            image_conpon.setVisibility(View.GONE);
        }
    }

    /**
     * Index of the selected row. Although it is declared below initData, the adapter's click
     * handler reads and updates it.
     */
    public int oldClick =0;

    public void setRecyclerView(List<MyCouponTake> list) {
        this.stringList=list;

        // The last flagged entry wins. For example, if entries 1 and 3 are flagged, oldClick ends
        // at 3 and amount comes from entry 3.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isClick){
                oldClick =i;
                amount = list.get(i).amount;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close and submit both dismiss without a further callback, because each tap already
        // called selectCoupon.
        if(v.getId()==R.id.ll_close){
            dismiss();
        }else if(v.getId() == R.id.submit){
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        windowDeploy();
    }

    public void windowDeploy() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height is half the screen height, using integer division, so a 1921-pixel screen
        // gives 960.
        params.height = QMUIDisplayHelper.getScreenHeight(getContext()) / 2;
        window.setAttributes(params);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public int dialogType() {
        return 1;
    }
    public interface OnClickCoupon{
        void selectCoupon(String couponTakeId, double amount);
    }
}
