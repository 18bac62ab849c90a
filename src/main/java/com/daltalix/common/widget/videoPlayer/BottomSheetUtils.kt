/*
 * Two helpers that show a list of choices, report the tapped position through callBack and then
 * close. BottomSheetFloatArrayShow shows floats with an "X" suffix in a QMUI bottom sheet.
 * PopFloatArrayShow shows strings in a full-width PopupWindow dropped below an anchor view. It
 * reuses the same binding but hides the title, divider and close icon. In both helpers selectIndex
 * picks the highlighted row, and the index passed to callBack is the adapter position, which
 * matches the list index.
 */
package com.daltalix.common.widget.videoPlayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.daltalix.common.R
import com.daltalix.common.databinding.BottomsheetPlayerSpeedBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 *
 *
 * @param selectIndex Int 自己的 ArrayList 中的下标。其实就是textView item点击的index
 */
 fun BottomSheetFloatArrayShow(context: Context?, selectIndex: Int, floatArray: ArrayList<Float>, isLand: Boolean = false,callBack: (Int)->Unit) {
     val qmuiBottomSheet = QMUIBottomSheet(context)
      val binding =BottomsheetPlayerSpeedBinding.inflate(LayoutInflater.from(context))
      // Closing this way dismisses without calling callBack.
      binding.ivClose.setOnClickListener {
          qmuiBottomSheet.dismiss()
      }

      val adapter=BottomSheetAdapter()

      adapter.selectIndex =selectIndex
      // The third argument is the clicked position; callBack runs before the sheet is dismissed.
      adapter.setOnItemClickListener{_,_,it->
          callBack.invoke(it)
          qmuiBottomSheet.dismiss()
      }
      // Float.toString drives the label, so 1.5f becomes "1.5X" and 1.0f becomes "1.0X".
      adapter.setNewInstance(floatArray.map { it.toString()+"X" }.toMutableList())
      RvUtils.with(context).adapter(adapter).into( binding.recyclerView)

          qmuiBottomSheet.addContentView(binding.root)

      if (isLand)
      {
          // In landscape the sheet is held to a fixed 360dp width, converted to pixels.
          qmuiBottomSheet.rootView.layoutParams.width=dp2px(360f)
      }
      qmuiBottomSheet.show()
 }


/**
 *
 *
 * @param selectIndex Int 自己的 ArrayList 中的下标。其实就是textView item点击的index
 */
fun PopFloatArrayShow( context: Context?,view:View,height:Int,selectIndex: Int,  floatArray: ArrayList<String>,callBack: (Int)->Unit) {
   val menu=PopupWindow(context)
    // With a background drawable set, outside touches dismiss the popup, while the popup stays
    // non-focusable.
    menu.isOutsideTouchable=true
    menu.isTouchable=true
    menu.isFocusable=false
    val dw = context?.resources?.getDrawable(R.color.color_99000000)
    menu.setBackgroundDrawable(dw)
    val binding =BottomsheetPlayerSpeedBinding.inflate(LayoutInflater.from(context))
    // A tap on the content root outside the list dismisses the popup.
    binding.root.setOnClickListener {
        menu.dismiss()
    }
    binding.recyclerView.setBackgroundResource(R.color.common_background)
    binding.ivClose.setOnClickListener {
        menu.dismiss()
    }
    binding.tvTitle.visibility=View.GONE
    binding.line.visibility=View.GONE
    binding.ivClose.visibility=View.GONE

    val adapter=PopuwindowSheetAdapter()

    adapter.selectIndex =selectIndex
    adapter.setOnItemClickListener{_,_,it->
        callBack.invoke(it)
        menu.dismiss()
    }

    adapter.setNewInstance(floatArray.toMutableList())
    RvUtils.with(context).adapter(adapter).itemDecoration(LinearLayoutItemDecoration(1,true)).into( binding.recyclerView)

    menu.contentView=binding.root
    menu.animationStyle = R.style.popmenu_animation
    // Full screen width and the caller's height, anchored directly below view.
    menu.width=AppUtils.getPhoneWidthPixels(context)
    menu.height=height
    menu.showAsDropDown(view)

}
