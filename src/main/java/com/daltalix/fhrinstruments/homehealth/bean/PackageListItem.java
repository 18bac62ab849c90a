/*
 * List entry for an expandable package list, where getItemType returns the type given at
 * construction.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daltalix.fhrinstruments.shoppingmall.bean.CategoryService;
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList;

public class PackageListItem implements MultiItemEntity {

    public static final int PACK_NAME = 1;//套餐名称
    public static final int PACK_CONTENT = 2;//展开的套餐内容

    public PackageList packageList;//套餐名称
    public CategoryService categoryService;//套餐内容
    public int itemType;

    /**
     * Sets only categoryService, leaving packageList null, and does not check itemType against
     * PACK_CONTENT.
     */
    public PackageListItem(CategoryService categoryService, int itemType) {
        this.categoryService = categoryService;
        this.itemType = itemType;
    }

    /**
     * Sets only packageList, leaving categoryService null. The caller must pass the matching type,
     * normally PACK_NAME.
     */
    public PackageListItem(PackageList packageList, int itemType) {
        this.packageList = packageList;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
