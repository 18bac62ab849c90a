package com.daltalix.fhrinstruments.main.grow.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the video list holders (GSY's list sample): a BRVAH holder that also keeps the adapter
 * it was bound by, so a player in the row can refresh its neighbours.
 */
open class RecyclerItemBaseHolder(view: View) : BaseViewHolder(view) {
    var recyclerBaseAdapter: RecyclerView.Adapter<*>? = null
}
