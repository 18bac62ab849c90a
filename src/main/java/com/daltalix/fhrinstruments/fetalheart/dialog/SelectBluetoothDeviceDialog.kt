/*
 * Lets the user pick one Bluetooth device from a list at the bottom of the screen and confirm it.
 * Devices arrive through setData, before or after initData. The selected row is tracked both in
 * index here and in MyAdapter.index, and item keeps the tapped device. Submit hands item to
 * itemClickListener, and cancel hands the clicked view to clickListener.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R

class SelectBluetoothDeviceDialog :
    BaseDialog(R.layout.dialog_select_bluetooth_device) {

    var title: String = "连接"
    var message: String = "胎心监护设备扫描中，请稍后"
    var list: MutableList<BluetoothDevice>? = null
    var blueSubmit: TextView? = null
    var clickListener: View.OnClickListener? = null
    var itemClickListener: BluetoothItemClickListener? = null
    var item: BluetoothDevice? = null
    /**
     * Selected row position, where -1 means no row is marked; it is copied into MyAdapter when
     * initData runs.
     */
    var index = -1
    var msgTextView: TextView? = null
    /**
     * Before initData the list is only stored and initData loads it, while afterwards it replaces
     * the adapter data and redraws every row.
     */
    fun setData(data: MutableList<BluetoothDevice>?) {
        list = data
        if (null != mAdapter) {
            mAdapter?.setNewInstance(data)
            mAdapter?.notifyDataSetChanged()
        }
    }

    var mAdapter: MyAdapter? = null
    override fun initData(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        msgTextView = view.findViewById(R.id.message)
        msgTextView = view.findViewById(R.id.message)
        msgTextView?.text = message
        blueSubmit = view.findViewById(R.id.blue_submit)
        mAdapter = MyAdapter(R.layout.item_bluetooth_device)
        mAdapter!!.index = index
        RvUtils.with(context)
            .adapter(mAdapter!!)

            .dividerHeight(40)
            .into(recyclerView)
        mAdapter?.setNewInstance(list)
        dialog!!.window!!.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes = layoutParams
        }
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val order = adapter.getItem(position) as BluetoothDevice
            item = order
            refreshAdapter(order, position)
        }
        view.findViewById<TextView>(R.id.blue_cancel).setOnClickListener {
            dismiss()
            clickListener?.onClick(it)
        }
        blueSubmit?.setOnClickListener {
            // If no row has been tapped yet, a toast is shown and the dialog stays open, even when
            // index was preset.
            if (item == null) {
                "请选择设备".toast()
                return@setOnClickListener
            }
            dismiss()
            itemClickListener?.itemClick(item!!)
        }
        if (dialog != null) {
            // With both flags off, outside touches and cancel requests do not close the dialog.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
    }

    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(layoutResId) {

        var index = -1
        override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {
            holder.setText(R.id.bluetooth_name, item.name)
            // The marker is chosen by comparing the device's position in the adapter data with
            // index, so an index of -1 leaves every row unselected.
            val itemPosition = getItemPosition(item)
            val imageView = holder.getView<ImageView>(R.id.bluetooth_is_select)
            if (itemPosition == index) {
                imageView.setImageResource(R.mipmap.fhr_blue_select)
            } else {
                imageView.setImageResource(R.mipmap.fhr_blue_unselect)
            }
        }

    }

    private fun refreshAdapter(order: BluetoothDevice, position: Int) {
        // With row 0 selected, tapping row 2 sets both index values to 2 and redraws all rows,
        // which swaps the two markers; tapping row 2 again returns here without redrawing.
        if (position == index) {
            return
        }
        index = position
        mAdapter?.index = position
        mAdapter?.notifyDataSetChanged()
    }

    fun setMessageText(message: String) {
        // Before initData, msgTextView is null, so the call does nothing and message keeps its old
        // value.
        msgTextView?.text = message
    }

    override fun dialogType(): Int {
        return 1
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only a released back key is handled. Under a BaseDialog parent, the activity is finished
        // if the context is a BaseActivity and false is returned otherwise; without such a parent,
        // onBackPressed decides the result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) { //监听返回键
            if (this.parentFragment is BaseDialog) {
                if (this.context is BaseActivity) {
                    (this.context as BaseActivity?)!!.finish() //退出时结束当前activity
                    return true
                }
            } else {
                return onBackPressed()
            }
        }
        return false
    }

}
