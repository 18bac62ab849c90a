/*
 * Shows blood-pressure readings in a RecyclerView with one row per BloodpressureInfo, each row
 * being a single text line with diastolic pressure, systolic pressure (the shrinkage field) and
 * heart rate. Rows read the caller's list directly, so changes to that list appear only after the
 * adapter is notified.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.BloodpressureInfo;

import java.util.List;

public class BloodpressureAdapter  extends RecyclerView.Adapter<BloodpressureAdapter.ViewHolder> {
    /**
     * Held by reference and read live by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    List<BloodpressureInfo> bluetoothDeviceList;
    public BloodpressureAdapter(List<BloodpressureInfo> bluetoothDeviceList){
        this.bluetoothDeviceList = bluetoothDeviceList;
    }

    @NonNull
    @Override
    public BloodpressureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent and attachToRoot false, so the item root's XML layout params
        // are not resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_weight_management_item, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodpressureAdapter.ViewHolder holder, int position) {
        BloodpressureInfo info=bluetoothDeviceList.get(position);
        // Labels read diastolic, systolic and heart rate, so values 80, 120 and 72 show as "舒张压:80
        // 收缩压:120心率:72".
        holder.number.setText("舒张压:"+info.diastolic+" 收缩压:"+info.shrinkage+"心率:"+info.heartRate);

    }

    @Override
    public int getItemCount() {
        return bluetoothDeviceList.size();
    }

    public class  ViewHolder extends RecyclerView.ViewHolder {
        TextView number,userid;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            number=(TextView) itemView.findViewById(R.id.number);
            userid=(TextView) itemView.findViewById(R.id.userid);

        }
    }
}
