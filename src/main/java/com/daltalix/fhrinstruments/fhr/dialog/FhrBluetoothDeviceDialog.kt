/*
 * Shows a bottom dialog that lists scanned BleDevice entries under a status message and above a
 * submit button. Devices given to setData before the view exists are kept in list and loaded in
 * initData; later calls go straight into the adapter. Tapping a row dismisses the dialog, passes
 * the device to itemClickListener and then marks that row as selected through an index that the
 * dialog shares with MyAdapter. The submit button dismisses the dialog and passes the button to
 * clickListener. Back on key-up either finishes the host activity or falls through to
 * onBackPressed.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R

class FhrBluetoothDeviceDialog : BaseDialog(R.layout.dialog_select_bluetooth_device) {
    var mAdapter: MyAdapter? = null
    var list: List<BleDevice>? = null

    /**
     * The list is always saved, so initData can load it later; the adapter is refreshed only once
     * initData has created it.
     */
    fun setData(data: List<BleDevice>?) {
        list = data
        if (mAdapter != null) {
            mAdapter?.setNewInstance(data?.toMutableList())
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A value of -1 means no row is selected. initData copies it into the adapter so that the
     * selection survives a rebuild of the view.
     */
    var index = -1 //被选中的item

    var title: String = "连接"

    var message: String = "胎心监护设备扫描中，请稍后"

    /**
     * The view is null until initData runs, so setMessageText has no effect before then, and only
     * the message field sets the initial text.
     */
    var msgTextView: TextView? = null

    override fun initData(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        msgTextView = view.findViewById(R.id.message) as TextView?

        msgTextView = view.findViewById<View>(R.id.message) as TextView?
        msgTextView?.text = message

        mAdapter = MyAdapter(R.layout.item_bluetooth_device)
        mAdapter?.index = this.index
        RvUtils.with(context).adapter(mAdapter!!).dividerHeight(40).into(recyclerView)
        mAdapter?.setNewInstance(list?.toMutableList())
        val dialog = dialog
        // This assumes the dialog and its window already exist when initData runs; the gravity
        // keeps the dialog at the bottom, centred horizontally.
        val window = dialog!!.window
        val attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = attributes
        // The dialog is dismissed first, and the selected row is updated only when an item
        // listener is set.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            dismiss()
            if (itemClickListener != null) {
                val bluetoothDevice = adapter.getItem(position) as BleDevice
                itemClickListener!!.itemClick(bluetoothDevice, position)
                refreshAdapter(bluetoothDevice, position)
            }
        }

        val submit: TextView = view.findViewById(R.id.blue_submit)
        submit.setOnClickListener {
            dismiss()
            clickListener?.onClick(submit)
        }
        if (getDialog() != null) {
            getDialog()?.setCanceledOnTouchOutside(false)
            getDialog()?.setCancelable(false)
        }
    }

    /**
     * 防止重复点击，造成界面闪动
     */
    private fun refreshAdapter(oder: BleDevice, position: Int) {
        // Example: with index at 2, tapping row 2 again changes nothing, while tapping row 0 sets
        // both indexes to 0 and rebinds every row.
        if (position != index) {
            index = position
            mAdapter?.index = position
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The text changes only after initData has bound msgTextView.
     */
    fun setMessageText(message:String){
        this.msgTextView?.text = message
    }

    var itemClickListener: FhrBluetoothItemClickListener? = null
    var clickListener: View.OnClickListener? = null

    fun showRescanButton(show: Boolean) {
    }

    override fun dialogType(): Int {
        return 1
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Back is handled, so the key-down and all other keys return false and
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // When this dialog sits inside another BaseDialog, Back finishes the host BaseActivity
            // and is consumed; if the context is not a BaseActivity, the key is left unhandled.
            return if (parentFragment is BaseDialog) {
                if (context is BaseActivity) {
                    (context as BaseActivity?)!!.finish()
                    true
                } else {
                    false
                }
            } else {
                onBackPressed()
            }
        }
        return false
    }

    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<BleDevice, BaseViewHolder>(layoutResId) {
        var index = -1
        override fun convert(helper: BaseViewHolder, item: BleDevice) {
            helper.setText(R.id.bluetooth_name, item.name)
            // The row's position in the adapter data is compared with index to choose the selected
            // or unselected icon, so a full refresh is needed after index changes.
            if (getItemPosition(item) == index) {
                helper.getView<ImageView>(R.id.bluetooth_is_select).setImageResource(R.mipmap.fetal_heart_order_selected)
            } else {
                helper.getView<ImageView>(R.id.bluetooth_is_select).setImageResource(R.mipmap.fhr_blue_unselect)
            }
        }

    }

}
