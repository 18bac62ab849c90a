/*
 * ListView adapter that shows each ConversationList's name and, when it has one, its label.
 * getView inflates hot_topic_item only when it gets no view to reuse. A new row stores a
 * ViewHolder in its tag, and reused rows get it back from there instead of searching for their
 * views again.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList

class HotTopicAdapter(private val activity: Activity, private val items: List<ConversationList>) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The id is just the position, so it does not stay with an item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = (activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hot_topic_item, null)
            // Storing the holder in the tag is what lets the else branch cast convertView.tag back
            // to ViewHolder.
            holder = ViewHolder(convertView).apply { convertView?.tag = this }
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.name?.text = items[position].name
        // INVISIBLE, unlike GONE, keeps the label's space, so rows with and without a label keep
        // the same layout.
        if (items[position].labelName != null) {
            holder.history_label?.text = items[position].labelName
            holder.history_label?.visibility = View.VISIBLE
        } else holder.history_label?.visibility = View.INVISIBLE
        return convertView!!
    }

    /**
     * Both fields are nullable because view may be null and findViewById returns null for a
     * missing id.
     */
    private class ViewHolder(view: View?) {
        var name = view?.findViewById<TextView>(R.id.history_name)
        var history_label = view?.findViewById<TextView>(R.id.history_label)
    }

}
