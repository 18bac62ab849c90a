/*
 * Lets the user search movement, diet or medication entries and pick one to return to the calling
 * screen. It reads the type, time type and time from the launch intent. Every non-empty edit of
 * the search box asks the view model for matches, and the results go into one of two adapters
 * chosen by type. Tapping a result opens a dialog for that type, built from a copy of the matching
 * item in the view model's live data. When the dialog saves a non-null item, the screen returns it
 * under "definitionCommonList" with result code 7 and finishes.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySearchMoveBinding
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMedicationDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMovementDialog
import com.daltalix.fhrinstruments.homehealth.medication.MedicationHomeAdapter
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.Timer
import java.util.TimerTask

class SearchMoveActivity :
    BaseVMActivity<ActivitySearchMoveBinding, HomeHealthViewModel>(ActivitySearchMoveBinding::inflate) {
    /**
     * 查询类型
     * 1 代表运动，2 代表饮食，3 代表用药
     */
    var typeId = 0
    /**
     * Read from the "timeType" extra with a default of 0, and passed only to the diet dialog.
     */
    var timeType =0
    /**
     * Passed only to the movement dialog.
     */
    var time =""
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }
    lateinit var adapter: AddDietAdapter
    override fun initData() {
        setTopviewGone()
        typeId = intent.getIntExtra("typeId", 0)
        timeType = intent.getIntExtra("timeType",0)
        // If the extra is missing, calling toString on null gives the text "null", not an empty
        // string.
        time = intent.getStringExtra("time").toString()
        // Both adapters are always built and share one click listener, but only one of them is
        // attached to the list.
        adapter = AddDietAdapter(R.layout.activity_add_diet_item)
        adapter.setOnItemClickListener(itemClickListener)


      medicationHomeAdapter = MedicationHomeAdapter(R.layout.activity_medication_home_item)
        medicationHomeAdapter.setOnItemClickListener(itemClickListener)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        // Only type 3 uses the medication adapter. Types 1 and 2, and the default 0, all use the
        // diet adapter.
        if(typeId==3){
            setAdapterEmpty(medicationHomeAdapter)
            binding.recyclerView.adapter = medicationHomeAdapter

        }else{
            setAdapterEmpty(adapter)
            binding.recyclerView.adapter = adapter
        }

        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int){}
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int){}
            override fun afterTextChanged(editable: Editable) {
                // Clearing the box sends no query, so the last results stay on screen.
                if(editable.toString().isEmpty()){
                    return
                }
                // typeId 2 代表饮食 3代表用药 1代表运动
                mViewModel.getDefinitionCommonData(0, typeId, binding.etSearch.text.trim().toString())
            }
        })
        binding.tvCannel.setOnClickListener(this)
    }


    override fun observe() {
        super.observe()
        // Key 0 matches the first argument given to getDefinitionCommonData, so this observer
        // receives the search results.
        mViewModel.getLiveData(0).observe(this) {
           if(typeId==3){
               medicationHomeAdapter?.run {
                   // setNewInstance replaces the whole list, while the other branch uses
                   // setDiffNewData to diff against the current items.
                   medicationHomeAdapter.setNewInstance(it.toMutableList())
               }
           }else{
               adapter?.run { adapter.setDiffNewData(it.toMutableList()) }
           }
        }
    }
    override fun onClick(v: View) {
        super.onClick(v)
       // Closes the screen without setting a result.
       if(v.id==R.id.tvCannel){
           finish()
       }
    }
    /**
     * The clicked position is used as an index into the view model's live-data list, not the
     * adapter's own data, so the two must stay in the same order. If that list is null, the dialog
     * gets a null item.
     */
    private val itemClickListener = OnItemClickListener { adapter, view, position ->
        when (typeId) {
           1 -> {
               val lis =     mViewModel.getLiveData(0).value?.toMutableList()
               var bean :DefinitionCommonList ?=null
               if(lis!=null){
                   // The dialog gets a copy, so changes to the copy's top-level fields don't reach
                   // the cached list entry.
                   bean = lis[position].copy()
               }
               val dialog = AddMovementDialog(
                   this,
                   bean,
                   time,
                   true
               )
               // A null item returns early, so no result is set and the screen stays open.
               dialog.setOnclickSave { beanss, _ ->
                       if(beanss==null){
                           return@setOnclickSave
                       }
                       val data=  Intent()
                       data.putExtra("definitionCommonList",  beanss)
                       // All three types reply with code 7 and the same extra key, so the caller
                       // tells them apart only by the type it launched with.
                       setResult(7, data)

                       finish()
                   }
               dialog.show(supportFragmentManager, "addDietDialog")
           }
            2 -> {
                val lis =     mViewModel.getLiveData(0).value?.toMutableList()
                var bean :DefinitionCommonList ?=null
                if(lis!=null){
                    bean = lis[position].copy()
                }
                    // The diet dialog gets the meal time type and a fixed 0 instead of the time
                    // string.
                    val dialog = AddDietDialog(
                        bean,
                        timeType,
                        0
                    )
                    dialog.setOnclickSave {
                        if(it==null){
                            return@setOnclickSave
                        }
                        val data=  Intent()

                        data.putExtra("definitionCommonList",  it)
                        setResult(7, data)

                        finish()
                    }
                    dialog.show(supportFragmentManager, "addDietDialog")
            }
            3 -> {
               val lis =     mViewModel.getLiveData(0).value?.toMutableList()
               var bean :DefinitionCommonList ?=null
               if(lis!=null){
                 bean = lis[position].copy()
                }
               // Unlike the other two branches, this dialog's save callback is an interface object
               // rather than a lambda.
               val dig= AddMedicationDialog(bean)
               dig.setOnclickSave(object : AddMedicationDialog.OnclickSave {
                   override fun setOnclick(definitionCommonList: DefinitionCommonList?) {
                       if(definitionCommonList==null){
                           return
                       }

                       val data=  Intent()

                       data.putExtra("definitionCommonList",  definitionCommonList)
                       setResult(7, data)
                      finish()
                   }
                })
                dig.show(supportFragmentManager, "addMedicationDialog")
                // 延迟弹出键盘，等待对话框显示
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's own thread, so the keyboard call moves to
                        // the UI thread, about 200 ms after the dialog was asked to show.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                dig.showKeyboard()
                            }
                        })
                    }
                }, 200)
            }
        }
    }
    /**
     * Assigned in initData; observe and the click listener rely on that having happened first.
     */
    lateinit var medicationHomeAdapter :MedicationHomeAdapter
    companion object {
        @JvmStatic
        fun start(context: Context?, typeId: Int?, timeType:Int?=0, code:Int=0, time :String?="") {

            val data=  Intent(context, SearchMoveActivity::class.java)
                .putExtra("typeId", typeId)
                .putExtra("timeType", timeType)
                .putExtra("time", time)
            // Starts for a result only when the context is a FragmentActivity and the request code
            // is non-zero. Otherwise it starts plainly, and a null context does nothing.
            if (context is FragmentActivity && code != 0)
                context.startActivityForResult(data, code)
            else context?.startActivity(data)
        }
    }
}
