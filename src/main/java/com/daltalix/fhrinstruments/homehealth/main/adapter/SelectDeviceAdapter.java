/*
 * Gives a ViewPager one SelectDeviceNewFragment per DictionaryChildren entry, with the page title
 * taken from the entry's name. The public order, equipment, commodity and package fields are
 * copied into each fragment's arguments only when getItem creates it. They must therefore be set
 * before pages are built, because later changes do not reach pages that already exist.
 */
package com.daltalix.fhrinstruments.homehealth.main.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltalix.common.bean.DictionaryChildren;
import com.daltalix.fhrinstruments.homehealth.fragment.SelectDeviceNewFragment;

import java.util.List;

public class SelectDeviceAdapter extends FragmentStatePagerAdapter {
    public String orderId;
    public String equipmentId;
    public String commodityId;
    public int packageType;
    public List<DictionaryChildren> stringList;
    /**
     * Holds only the fragment created most recently. Because the pager pre-creates neighbouring
     * pages, this need not be the page on screen.
     */
    public SelectDeviceNewFragment selectDeviceFragment;
    public String typeName;
    public SelectDeviceAdapter(FragmentManager fm,List<DictionaryChildren> stringList,String typeName) {
        super(fm);
        this.stringList = stringList;
        this.typeName=typeName;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle=new Bundle();
        // The entry's value must be a decimal integer string. Anything else makes parseInt throw a
        // NumberFormatException and the page fails to build.
        bundle.putInt("position", Integer.parseInt(stringList.get(position).value));
        bundle.putString("orderId",orderId);
        bundle.putString("equipmentId",equipmentId);
        bundle.putString("commodityId",commodityId);
        bundle.putInt("packageType",packageType);
        bundle.putString("UUID",stringList.get(position).serverUUID);
        bundle.putString("type_name",typeName);
        selectDeviceFragment=new SelectDeviceNewFragment();
        selectDeviceFragment.setArguments(bundle);
        return selectDeviceFragment;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows whatever the list holds when
        // the pager asks.
        return stringList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return stringList.get(position).name;
    }
}
