/*
 * A bottom-anchored dialog that cannot be cancelled lists Bluetooth devices and lets the user pick
 * one. setData can be called before or after the view exists: it stores the list and pushes it
 * into the lazily created adapter, and initData loads the stored list again. Tapping a row records
 * currentItem and its position in index, and the adapter compares that position in convert to
 * choose the selected or unselected icon. Submit passes the chosen device to the submit callback
 * only after a row has been picked, and cancel dismisses the dialog before calling cancle.
 */
package com.daltalix.devicelib

import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.devicelib.databinding.DeviceDialogSelectBluetoothDeviceBinding

/**
 * 连接蓝牙设备
 */
class SelectBluetoothDeviceDialog(val cancle:()->Unit, val submit:(BluetoothDevice)->Unit) : BaseDialog(R.layout.device_dialog_select_bluetooth_device) {
    var list:List<BluetoothDevice>?=null
    /**
     * Touching mAdapter here creates the adapter if it does not exist yet; toMutableList hands the
     * adapter a copy, so later changes to data do not reach the rows.
     */
    fun setData(data:List<BluetoothDevice>) {
        this.list = data
        mAdapter?.run {
            setNewInstance(list?.toMutableList())
            notifyDataSetChanged()
        }
    }

    override fun initData(view: View) {
        // Both the dialog and its window must already exist when this runs, or the non-null
        // assertions throw.
        val window = dialog!!.window!!
        val layoutParam = window.attributes
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        window.attributes = layoutParam
        val bind = DeviceDialogSelectBluetoothDeviceBinding.bind(view)
        bind.message?.text = messageStr
        mAdapter.run {
            // Copies any preselected index into the adapter before the first bind, so that row
            // shows as selected.
            this?.index = this@SelectBluetoothDeviceDialog.index
        }
        RvUtils.with(context).adapter(mAdapter)
                .dividerHeight(40)
                .into(bind.recyclerView)
        mAdapter?.run {
            // Loads rows supplied through setData before the view was created.
            setNewInstance(list?.toMutableList())
        }
        mAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val currentItem = adapter.getItem(position) as BluetoothDevice
                this@SelectBluetoothDeviceDialog.currentItem= currentItem
                refreshAdapter(currentItem,position)
            }
        }
        bind.blueCancel.setOnClickListener {
            dismiss()
            cancle.invoke()
        }

        bind.blueSubmit?.setOnClickListener {
            // With no row picked, the dialog stays open and only shows a toast.
            if (currentItem!=null){
                dismiss()
                submit.invoke(currentItem!!)
            }else{
                toast("请选择设备")
            }
        }
        dialog?.apply {
            // Outside touches and the cancel flag are both disabled, so only the buttons or onKey
            // close the dialog.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }


    }

    var currentItem:BluetoothDevice?=null
    var index: Int=-1
    val mAdapter: MyAdapter by lazy { MyAdapter(R.layout.device_item_bluetooth_device) }
    var messageStr="胎心监护设备扫描中，请稍后"
    var title="连接"
    /**
     * Redraws only when the position changes: tapping row 2 twice redraws once, because the second
     * tap finds index already equal to 2.
     */
    private fun refreshAdapter(order:BluetoothDevice, position:Int) {
        if (position != index) {
            index = position
            mAdapter.index=position
            mAdapter.notifyDataSetChanged()
        }
    }
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(layoutResId) {

        var index: Int=-1
        override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {
            holder.setText(R.id.bluetooth_name, item.name)
            // The row's position is looked up from its item and compared with index, and the
            // default of -1 matches no row.
            val itemPosition = getItemPosition(item)
            val imageView = holder.getView<ImageView>(R.id.bluetooth_is_select)
            if (itemPosition == index) {
                //选中
                imageView.setImageResource(R.mipmap.device_fhr_blue_select)
            } else {
                imageView.setImageResource(R.mipmap.device_fhr_blue_unselect)
            }
        }
    }
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up event is handled, so one back press acts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // When this dialog sits inside another BaseDialog, back finishes the host
            // BaseActivity; under any other host the key is not consumed.
            if (parentFragment is BaseDialog) {
                if (context is BaseActivity) {
                    (context as BaseActivity).finish()
                    return true
                }
                return false
            }
            // Otherwise the press goes to onBackPressed, and its result decides whether the key is
            // consumed.
            return onBackPressed()
        }
        return false
    }

    override fun dialogType(): Int {
        return 1
    }
}
