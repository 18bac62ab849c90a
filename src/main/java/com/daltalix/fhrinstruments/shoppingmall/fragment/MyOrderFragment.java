/*
 * Shows one page of the user's orders for the status passed in the fragment arguments, as a
 * vertical RecyclerView list. onCreate reads that status and creates the backing list, and
 * initView builds the empty-state view and the adapter over that same list. initData then passes
 * pageIndex, pageNum and the status to getAppOrderList. Each bound row maps the order's status to
 * a label and to at most two buttons, which open filling, logistics or renewal screens, while a
 * tap elsewhere on the row opens the details. Confirming receipt sends an update through
 * insertOrEdit, whose success closes the host activity.
 */
package com.daltalix.fhrinstruments.shoppingmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.base.BaseFragment;
import com.daltalix.common.bean.DictionaryByParentId;
import com.daltalix.common.bean.MyOrderList;
import com.daltalix.common.http.MyObserver;
import com.daltalix.common.utils.DialogUtils;
import com.daltalix.common.utils.Tools;
import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.databinding.FragmentMyOrderBinding;
import com.daltalix.fhrinstruments.main.bean.MyOrder;
import com.daltalix.fhrinstruments.main.utils.RequestUtils;
import com.daltalix.fhrinstruments.shoppingmall.activity.FillOrderActivity;
import com.daltalix.fhrinstruments.shoppingmall.activity.LogisticsDetailsActivity;
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity;
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderRenewalActivity;
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit;
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<FragmentMyOrderBinding> {
    /**
     * Copied from the "position" argument in onCreate and handed to getAppOrderList as the order
     * status.
     */
    public int status;
    /**
     * Paging starts at page 1 with 10 orders per page, and initData passes both values unchanged.
     */
    public int pageIndex = 1;
    public int pageNum = 10;
    CommonAdapter commonAdapter;
    /**
     * Created in onCreate, which runs before initView in the fragment lifecycle, so the adapter
     * always receives a non-null list object.
     */
    List<MyOrderList> stringList;
    MyOrder myOrder;
    EmptyStateView emptyStateView;
    private boolean isFirstLoad = true;
    public String packageTypeString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle. getInt
        // returns 0 when "position" is absent.
        status = getArguments().getInt("position");
        Logger.e("status", status + "");
        stringList = new ArrayList<>();
    }

    @Override
    protected FragmentMyOrderBinding initLayout(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMyOrderBinding.inflate(inflater,parent,false);
    }

    @Override
    protected void initView() {
        // The empty-state view is added into frameLayout with its secondary texts hidden and only
        // the no-order title set.
        emptyStateView = new EmptyStateView(getActivity());
        emptyStateView.setEmpty_view_tvGone();
        binding.frameLayout.addView(emptyStateView);
        emptyStateView.setEmpty_view_title(getString(R.string.noOrder));
        emptyStateView.setmDetailTextViewGone();
        // The decoration uses a fully transparent colour, so rows are separated by empty space
        // rather than a drawn line.
        binding.recyclerView.addItemDecoration(new ItemDecorationPowerful(DividerItemDecoration.VERTICAL, getResources().getColor(R.color.color_00000000), Tools.dp2px(getActivity(), 10)));
        // Rows are recycled, so convert sets the hospital icon, price and package label on every
        // call rather than only when a value is present.
        commonAdapter = new CommonAdapter<MyOrderList>(getActivity(), R.layout.fragment_my_order_item, stringList) {
            @Override
            protected void convert(ViewHolder holder, MyOrderList model, int position) {
                // The image view is found on the row's root view, and Glide loads packageImageUrl
                // into it with no placeholder.
                QMUIRadiusImageView view = holder.getConvertView().findViewById(R.id.qmuiradiusImageview);
                Glide.with(getActivity()).load(model.packageImageUrl).into(view);
                holder.setText(R.id.text_title, model.orderName);
                holder.setText(R.id.hospitalName, model.hospitalName);
                holder.setText(R.id.doctorName, model.doctorName);
                holder.setText(R.id.packageDescription, model.packageDescription);
                // For sumCount 3 the text reads 共3件.
                holder.setText(R.id.sumCount, "共" + model.sumCount + "件");
                // Package type 2 hides the hospital icon, and any other value shows it.
                if (model.packageType == 2) {
                    holder.setVisible(R.id.hospitalIcon, false);
                } else {
                    holder.setVisible(R.id.hospitalIcon, true);
                }
                // price is shown when present, and payable is used only when price is null.
                if (model.price == null) {
                    holder.setText(R.id.price, String.valueOf(model.payable));
                } else {
                    holder.setText(R.id.price, model.price + "");
                }
                // Finds the dictionary entry with this fixed id and compares each child's value
                // with packageType as text. On a match the label is shown and its name stored in
                // packageTypeString, so that field holds the name for the most recently bound row.
                // When the dictionary is null or nothing matches, the label text is left empty.
                holder.setText(R.id.packageType, "");
                List<DictionaryByParentId> dictionaryList = BaseApplication.Companion.getDictionaryList();
                if (dictionaryList != null) {
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        if (dictionaryList.get(i).id.equals("1367317660618067968")) {
                            for (int j = 0; j < dictionaryList.get(i).children.size(); j++) {
                                if (dictionaryList.get(i).children.get(j).value.equals(String.valueOf(model.packageType))) {
                                    holder.setVisible(R.id.packageType, true);
                                    packageTypeString = dictionaryList.get(i).children.get(j).name;
                                    holder.setText(R.id.packageType, dictionaryList.get(i).children.get(j).name);
                                }
                            }
                        }
                    }
                }
                // The status chooses the label text and colour, whether tv_order and
                // tv_view_logistics are visible, and what tv_order opens.
                switch (model.status) {
                    case 1:
                        holder.setText(R.id.order_type, getString(R.string.paid));
                        holder.setTextColor(R.id.order_type, getResources().getColor(R.color.color_F9628A));

                        holder.setVisible(R.id.tv_order, true);
                        holder.setText(R.id.tv_order, getString(R.string.go_pay));
                        holder.setBackgroundRes(R.id.tv_order, R.drawable.go_pay_back);
                        holder.setVisible(R.id.tv_view_logistics, false);
                        // Status 1: the button opens FillOrderActivity with the order id, hospital
                        // id and typeOrder.
                        holder.setOnClickListener(R.id.tv_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FillOrderActivity.start(getActivity(), model.id, model.hospitalId, model.typeOrder);
                                    }
                                }
                        );
                        break;
                    case 2:
                        holder.setVisible(R.id.tv_view_logistics, false);

                        holder.setText(R.id.order_type, getString(R.string.delivered));
                        holder.setVisible(R.id.tv_order, false);
                        break;
                    case 3:
                        holder.setText(R.id.order_type, getString(R.string.received));
                        holder.setTextColor(R.id.order_type, getResources().getColor(R.color.text_describe));
                        holder.setVisible(R.id.tv_order, true);
                        holder.setText(R.id.tv_order, getString(R.string.confirm_receipt));
                        holder.setVisible(R.id.tv_view_logistics, true);
                        holder.setBackgroundRes(R.id.tv_order, R.drawable.go_pay_back);
                        holder.setOnClickListener(R.id.tv_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Status 3: the button asks for confirmation first. Only
                                        // the positive choice sends the update, and cancelling
                                        // does nothing.
                                        DialogUtils.showNormalDialog(getActivity(), getString(R.string.reminder), getString(R.string.detemine_address), getString(R.string.determine), getString(R.string.cancel), false, new DialogUtils.AlertDialogBtnClickListener() {
                                            @Override
                                            public void clickPositive() {
                                                // The update carries just the order id and the new
                                                // status 4.
                                                InsertOrEdit insertOrEdit = new InsertOrEdit();
                                                insertOrEdit.status = 4;
                                                insertOrEdit.id = model.id;
                                                insertOrEdit(insertOrEdit);
                                            }

                                            @Override
                                            public void clickNegative() {

                                            }
                                        });
                                    }
                                }
                        );
                        holder.setOnClickListener(R.id.tv_view_logistics, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Logistics opens with the order id, the package image URL
                                        // and a fixed 0 as its last argument.
                                        LogisticsDetailsActivity.start(getActivity(), model.id, model.packageImageUrl, 0);
                                    }
                                }
                        );
                        break;
                    case 4:
                        holder.setText(R.id.order_type, getString(R.string.in_use));
                        holder.setTextColor(R.id.order_type, getResources().getColor(R.color.color_FF5B83));
                        holder.setVisible(R.id.tv_order, false);
                        holder.setVisible(R.id.tv_view_logistics, false);
                        break;
                    case 5:
                        holder.setText(R.id.order_type, getString(R.string.completed));
                        holder.setTextColor(R.id.order_type, getResources().getColor(R.color.text_describe));
                        holder.setVisible(R.id.tv_order, false);
                        holder.setVisible(R.id.tv_view_logistics, false);
                        break;
                    case 6:
                        holder.setText(R.id.order_type, getString(R.string.refundSales));
                        holder.setVisible(R.id.tv_order, false);
                        holder.setVisible(R.id.tv_view_logistics, false);
                        break;
                    case 7:
                        holder.setText(R.id.order_type, getString(R.string.overdue));
                        holder.setTextColor(R.id.order_type, getResources().getColor(R.color.text_describe));
                        holder.setVisible(R.id.tv_order, true);
                        holder.setText(R.id.tv_order, getString(R.string.go_and_renew));
                        holder.setBackgroundRes(R.id.tv_order, R.drawable.go_and_renew_back);
                        holder.setVisible(R.id.tv_view_logistics, false);
                        // Status 7: the button opens OrderRenewalActivity with the order and
                        // hospital ids.
                        holder.setOnClickListener(R.id.tv_order, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        OrderRenewalActivity.start(getActivity(), model.id, model.hospitalId);
                                    }
                                }
                        );
                        break;
                    case 8:
                        holder.setText(R.id.order_type, getString(R.string.cannel));
                        holder.setVisible(R.id.tv_view_logistics, false);
                        holder.setVisible(R.id.tv_order, false);
                        break;
                }
                // This listener is set for every status, so a tap outside the buttons always opens
                // the order details by id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailsActivity.start(getActivity(), model.id);
                    }
                });
            }

        };

        // LinearLayoutManager defaults to vertical orientation, matching the VERTICAL decoration
        // added above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(commonAdapter);
    }


    @Override
    protected void initData() {
        // The int status is boxed to Integer when it is passed to getAppOrderList.
        getAppOrderList(pageIndex, pageNum, status);
    }

    public void getAppOrderList( int pageIndex, int pageNum, Integer status){
        status.intValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag here means a view rebuilt for this same fragment instance starts with
        // it true again.
        isFirstLoad = true;
    }

    public void insertOrEdit(InsertOrEdit insertOrEdit) {
        // MyObserver is built with the activity and true, and the result arrives in onSuccess or
        // onFailure.
        RequestUtils.insertOrEdit(getActivity(), insertOrEdit, new MyObserver<Object>(getActivity(), true) {
            @Override
            public void onSuccess(Object data) {
                // Success closes the whole host activity, not just this fragment, so the user
                // leaves the order list.
                getActivity().finish();
            }

            // A failed update leaves the screen open and the row unchanged.
            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {
            }
        });
    }
}
