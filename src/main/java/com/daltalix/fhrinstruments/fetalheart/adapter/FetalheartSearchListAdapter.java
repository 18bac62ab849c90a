/*
 * Shows a list of Bluetooth devices in a RecyclerView, one row per device with the device name,
 * and passes the device of a tapped row to a registered listener. The list given to the
 * constructor is kept by reference. addDevices appends to that list, skipping unnamed devices and
 * repeats, and then refreshes the whole view. setOnItemClickListener should run before the user
 * can tap a row, because each row's click handler calls the stored listener directly.
 */
package com.daltalix.fhrinstruments.fetalheart.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.fhrinstruments.R;

import java.util.List;

public class FetalheartSearchListAdapter extends RecyclerView.Adapter<FetalheartSearchListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes made by the caller and by addDevices both reach
     * getItemCount and onBindViewHolder.
     */
    List<BluetoothDevice> bluetoothDeviceList;
    OnItemClickListener onItemClickListener;

    public FetalheartSearchListAdapter(List<BluetoothDevice> bluetoothDeviceList) {
        this.bluetoothDeviceList = bluetoothDeviceList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the returned row itself, so attachToRoot must stay false here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fetalheart_searchlist_item, null, false);
        FetalheartSearchListAdapter.ViewHolder viewHolder = new FetalheartSearchListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BluetoothDevice bluetoothDevice = bluetoothDeviceList.get(position);
        holder.textView.setText(bluetoothDevice.getName());
        // Each bind sets a new click listener that replaces the one from the row's previous
        // device, so a recycled row reports the device at its current position.
        holder.constraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(bluetoothDevice);
            }
        });
    }

    public void addDevices(BluetoothDevice bluetoothDevice){
        // Skips a device whose name is null, empty, or the literal text "null", so a device that
        // advertises no name never appears.
        if(!TextUtils.isEmpty(bluetoothDevice.getName()) && !"null".equals(bluetoothDevice.getName())){
            // contains relies on BluetoothDevice.equals, which compares hardware addresses, so a
            // device seen again in a later scan result is added only once.
            if(!bluetoothDeviceList.contains(bluetoothDevice)) {
                LogCommon.INSTANCE.e("bluetoothDevice", bluetoothDevice.getName());
                bluetoothDeviceList.add(bluetoothDevice);
                // Redraws every row, not just the inserted one.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return bluetoothDeviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ConstraintLayout constraint;
        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
            constraint = itemView.findViewById(R.id.constraint);
        }
    }

    /**
     * Row-tap callback; it receives the single device bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(BluetoothDevice bluetoothDeviceList);
    }
}
