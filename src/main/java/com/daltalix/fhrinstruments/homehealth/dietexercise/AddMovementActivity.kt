/*
 * Lets the user pick exercise entries, collect them in a selection list and submit them together.
 * initData asks the view model for list data, and observe feeds what comes back into the adapter.
 * There are two ways to add an entry: tapping a row opens AddMovementDialog, and the search screen
 * returns a result through onActivityResult. Both paths merge into checkList by id, then refresh
 * the adapter's selection and the footer count. The footer opens a bottom dialog for removing
 * entries, submit posts a Definition, and a true value on addDietLiveData closes the screen.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddMovementBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietBottomDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddMovementDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * 添加运动页面
 */
class AddMovementActivity : BaseVMActivity<ActivityAddMovementBinding, HomeHealthViewModel>(
    ActivityAddMovementBinding::inflate
) {
    lateinit var adapter: AddDietAdapter
    var time: String? = null
    /**
     * Starts at 0 and is changed only by the row dialog's save callback, so a selection added only
     * through search is submitted with 0.
     */
    var recordTime = 0L

    lateinit var definition: Definition

    //选中的集合
    private lateinit var checkList: MutableList<DefinitionCommonList>


    companion object {
        @JvmStatic
        fun start(context: Context?, time: String?) {
            val intent = Intent(context, AddMovementActivity::class.java)
                .putExtra("time", time)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.addMovement)
        setToptitleBack(resources.getColor(R.color.white))
        time = intent.getStringExtra("time")
        checkList = ArrayList()
        // The response is not returned here; it arrives through getLiveData(0), which observe
        // binds to the adapter.
        mViewModel.getDefinitionCommonData(0, 1, null)
        adapter = AddDietAdapter(R.layout.activity_add_diet_item) //创建适配器
        adapter.setOnItemChildClickListener(itemChildClickListener)
        adapter.setOnItemClickListener(itemClickListener)//点击事件
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        binding.footer.image.setImageResource(com.daltalix.common.R.mipmap.yundong)
        binding.footer.constraintLayout.setOnClickListener(this)
        binding.footer.submit.setOnClickListener(this)
        binding.homeSearch.rlSearchFood.setOnClickListener(this)
    }

    override fun observe() {
        super.observe()

        mViewModel.run {
            //返回数据
            this.getLiveData(0).observe(this@AddMovementActivity) {
                // The adapter gets a new mutable list built from the emitted value.
                adapter.setDiffNewData(it.toMutableList())
            }
            //返回结果数据
            this.addDietLiveData.observe(this@AddMovementActivity) {
                // Only a true result finishes the screen; false leaves it open with no message.
                if (it) {
                    toast("添加成功")
                    finish()
                }
            }

        }
    }

    //选择条目的监听
    private val itemClickListener = OnItemClickListener { adapter, view, position ->
        val list = mViewModel.getLiveData(0).value
        // If the LiveData has no value yet, definitionCommon is null and the dialog receives null.
        var definitionCommon = list?.toMutableList()?.get(position)?.copy()
        val addDietDialog = AddMovementDialog(
            this@AddMovementActivity,
            definitionCommon,
            time ?: "",
            true
        )
        addDietDialog.setOnclickSave { commonList, long ->
            recordTime = long
            if (commonList == null) {
                return@setOnclickSave
            }
            // isAdd counts entries whose id differs; if none match, it equals the size and the
            // entry is appended. Example: ids [3,5] with id 5 gives isAdd 1, so index 1 is
            // replaced; id 7 gives 2, so it is appended.
            var isAdd = 0
            checkList.forEachIndexed { index, definitionCommonList ->
                if (definitionCommonList.id == commonList.id) {
                    checkList[index] = commonList
                } else {
                    isAdd++
                }
            }
            if (isAdd == checkList.size || checkList.size == 0) {
                checkList.add(commonList)
            }
            setDietData(checkList)
            setNum()
        }

        addDietDialog.show(supportFragmentManager, "addDietDialog")
    }


    private val itemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
        }

    /**
     * 底部的底部信息
     * */
    fun setNum() {
        binding.footer.tvName.text = "总共选运动"
        binding.footer.tvNum.text = checkList.size.toString()
        binding.footer.tvUnit.text = "种"
        binding.footer.tvNums.text = checkList.size.toString()
        // INVISIBLE hides the badge but keeps its layout space, so the footer does not shift when
        // the count reaches 0.
        if (checkList.size != 0) {
            binding.footer.tvNums.visibility = View.VISIBLE
        } else {
            binding.footer.tvNums.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置选中的数据
     */
    fun setDietData(definitionCommonList: MutableList<DefinitionCommonList>) {
        adapter.setSelectedList(definitionCommonList)
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.constraintLayout -> {//点击选择运动底部
                showBottomDialog(v)
            }
            R.id.submit -> {//提交运动
                // Submitting is blocked while nothing is selected, so saveMovement never sends an
                // empty data list from here.
                if (checkList.size == 0) {
                    toast("请选择运动")
                    return
                }
                saveMovement()
            }
            R.id.rl_search_food ->//搜索运动
            {
                SearchMoveActivity.start(
                    this@AddMovementActivity,
                    1,
                    code = 7,
                    time = time
                )
            }

        }
    }

    /* 搜索跳转回调 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The search screen was started with code 7, and only a result that also carries result
        // code 7 is merged.
        if (requestCode == 7 && resultCode == 7) {
            val commonList =
                data?.getSerializableExtra("definitionCommonList") as DefinitionCommonList
            if (checkList.size == 0) {
                checkList.add(commonList)
            } else {
                var isAdd = 0
                // Unlike the row dialog, a duplicate id is not replaced here; the user gets a
                // toast and the list stays the same.
                checkList.forEach {
                    if (it.id != commonList.id) {
                        isAdd++
                    } else {
                        toast("该运动已添加")
                    }
                }
                if (isAdd == checkList.size) {
                    checkList.add(commonList)
                }
            }
            setDietData(checkList)
            setNum()
        }
    }

    /**
     * 保存运动
     */
    fun saveMovement() {
        // A repeated tap that ClickUtils reports as fast returns early, so the save request is
        // sent only once.
        if (ClickUtils.isFastClick())return
        definition = Definition()
        definition.beginTime = setReplaceDate().toString()
        definition.data = checkList
        // Uses business id 8 for this exercise record.
        definition.businessId = 8
        mViewModel.saveSportDietData(definition)
    }

    /**
     * Dialog
     */
    fun showBottomDialog(v: View) {
        // With nothing selected, tapping the footer does nothing.
        if (checkList.isEmpty()) return
        var addDietBottomDialog = AddDietBottomDialog( checkList, 2)
        addDietBottomDialog.setDeleteClick(object : AddDietBottomDialog.DeleteClick {
            override fun setDelete(data: MutableList<DefinitionCommonList>?) {
                if (data != null) {
                    // The dialog's list replaces the field only when it is non-null; the selection
                    // and count are refreshed in either case.
                    checkList = data
                }
                setDietData(checkList)
                setNum()
                // When the last entry is removed, the dialog closes itself.
                if (checkList.isEmpty()){
                    addDietBottomDialog.dismiss()
                }
            }
            override fun setSave() {
                saveMovement()
            }
        })
        addDietBottomDialog.show(supportFragmentManager, "addDietBottomDialog")
    }

    /* 返回记录的时间戳 */
    fun setReplaceDate(): Long {
        Tools.getYearMonthHourMinSecByTime(recordTime)
        // The return value is recordTime unchanged, so beginTime is its decimal string, such as
        // "0" when no row dialog was saved.
        return recordTime
    }
}
