/*
 * Shows a list of BodyfatInfo records in a RecyclerView, one row per record. onCreateViewHolder
 * inflates the row layout and the ViewHolder looks up its text views once, then onBindViewHolder
 * writes averageValue, testTime and isBodyfat of the record at that position into a single text
 * view. The adapter keeps the caller's list itself, so the row count and contents follow that
 * list.
 */
package com.daltalix.fhrinstruments.homehealth.weight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.BodyfatInfo;

import java.util.List;

public class WeightInfoAdapter extends RecyclerView.Adapter<WeightInfoAdapter.ViewHolder> {

    /**
     * Holds the constructor's list reference; a null list makes getItemCount and onBindViewHolder
     * throw.
     */
    List<BodyfatInfo> bluetoothDeviceList;

    public WeightInfoAdapter(List<BodyfatInfo> weightInfos) {
        bluetoothDeviceList = weightInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent and false, the row is not attached here, and the layout parameters on
        // the row's root come from defaults rather than from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_weight_management_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BodyfatInfo bluetoothDevice = bluetoothDeviceList.get(position);
        // All three values are joined into one string under fixed labels.
        holder.number.setText("体重值:"+bluetoothDevice.averageValue+" 添加时间:"+bluetoothDevice.testTime+" 称类型:"+bluetoothDevice.isBodyfat);
    }

    @Override
    public int getItemCount() {
        return bluetoothDeviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView number;
        TextView userid;

        public ViewHolder(View itemView) {
            super(itemView);

            number = (TextView) itemView.findViewById(R.id.number);
            userid = (TextView) itemView.findViewById(R.id.userid);

        }

    }

}
