/*
 * Binds a flat list of PackageListItem rows into a shopping list that mixes category title rows
 * with package cards. The constructor registers one layout per view type, and convert, which the
 * adapter base calls for each row it shows, branches on that same type. A type 1 row gets the
 * category's service name, and a type 2 row gets the package's name, texts, price, unit suffix and
 * image.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.PackageListItem;
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShoppingContentAdapter extends BaseMultiItemQuickAdapter<PackageListItem, BaseViewHolder> {

    public ShoppingContentAdapter() {
        super();
        //绑定多类型的layout
        addItemType(2, R.layout.fragment_shopping_mall_commodity);
        addItemType(1, R.layout.fragment_shopping_mall_commodity_title);
    }


    /**
     * View types other than 1 and 2 match no case, so such rows are left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, PackageListItem item) {
        //根据ViewType不同，绑定不同的数据
        switch (helper.getItemViewType()) {
            case 1:
                //一级分类
                helper.setText(R.id.tvTitle, item.categoryService.serviceName);

                break;

            case 2:
                PackageList packageList = item.packageList;
                //服务名称
                helper.setText(R.id.textTitle, packageList.name);

                //服务内容
                helper.setText(R.id.textContent, packageList.description);

                //描述
                helper.setText(R.id.description, packageList.introduction);

                //价格
                BigDecimal money = new BigDecimal(packageList.price);
                // Rounds half-up to two decimals and converts back to double, which drops trailing
                // zeros: a price of 19.9 shows as "19.9" and 20 shows as "20.0".
                double v = money.setScale(2, RoundingMode.HALF_UP).doubleValue();
                helper.setText(R.id.money, v + "");

                //按天计费

                if (packageList.xiBeiHospitalFlag) {
                    // Only the unit suffix depends on the flag; the price text above is the same
                    // either way.
                    helper.setText(R.id.unitString, "元/日");
                } else {
                    helper.setText(R.id.unitString, "起");
                }
                QMUIRadiusImageView qmuiRadiusImageView = helper.itemView.findViewById(R.id.qmuiradiusImageview);
                // Glide ties the request to the adapter's context and gives the bitmap rounded
                // corners with a radius of 30 pixels before display.
                Glide.with(getContext()).load(packageList.imageUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(qmuiRadiusImageView);
                break;

        }
    }
}
