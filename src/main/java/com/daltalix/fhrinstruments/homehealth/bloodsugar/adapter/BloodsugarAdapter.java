/*
 * Shows blood sugar records in a RecyclerView, one text line per record. Each row is inflated from
 * the shared item layout and bound to the record at the same position. The adapter holds the
 * caller's list as given.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.BloodsugarInfo;

import java.util.List;

public  class   BloodsugarAdapter      extends RecyclerView.Adapter<BloodsugarAdapter.ViewHolder>      {
    List<BloodsugarInfo> bluetoothDeviceList;
    /**
     * The caller's list is stored, not copied, so later changes to it need a notify call on this
     * adapter to show.
     */
    public BloodsugarAdapter(List<BloodsugarInfo> bluetoothDeviceList) {
        this.bluetoothDeviceList=bluetoothDeviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_weight_management_item ,  null  ,  false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BloodsugarInfo bluetoothDevice=   bluetoothDeviceList.get(position);
     // Row text is "血糖值:" followed by averageValue, then a space, "添加时间:" and addTime.
     holder.number.setText("血糖值:"+bluetoothDevice.averageValue+" "+"添加时间:"+bluetoothDevice.addTime);
    }

    @Override
    public int getItemCount() {
        // The count is the list's size, so the list passed to the constructor must not be null.
        return bluetoothDeviceList.size();
    }

    /**
     * Caches the row's two TextViews, looked up once by id when the holder is created.
     */
    public class ViewHolder   extends RecyclerView.ViewHolder{
        TextView number;
        TextView userid;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            number=   itemView.findViewById(R.id.number);
            userid =   itemView.findViewById(R.id.userid);



        }
    }


}
