/*
 * Binds a list of ComplaintBean items to a list widget, showing each item's title in a TextView
 * whose text color and background depend on the item's status. The list is public and read on
 * every call, so changes to it show once the owning view redraws.
 */
package com.daltalix.fhrinstruments.contentcommunity.complaint.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.contentcommunity.complaint.bean.ComplaintBean;

import java.util.List;

public class ComplaintAdapter extends BaseAdapter {

    public List<ComplaintBean> list;
    Context mContext;

    public ComplaintAdapter(Context mContext, List<ComplaintBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A recycled row already carries its holder in its tag, so inflation and the findViewById
        // lookup run only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.complaint_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.complaint_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComplaintBean bean = list.get(position);
        // 使用字符串中的十六进制颜色值
        if (bean.getStatus() == 1) {
            holder.title.setTextColor(Color.parseColor("#FF406F"));
            holder.title.setBackgroundResource(R.drawable.complaint_item_press);
        } else {
            holder.title.setTextColor(Color.parseColor("#352E30"));
            holder.title.setBackgroundResource(R.drawable.complaint_item_normal);
        }
        holder.title.setText(bean.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }

}
