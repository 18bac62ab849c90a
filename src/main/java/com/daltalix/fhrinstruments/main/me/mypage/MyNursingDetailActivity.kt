/*
 * Shows one nursing service record, fetched by the id passed to start, as label–value rows grouped
 * into rounded cards, and lets the user confirm it. When the view model delivers the record, the
 * observer picks the old or new label maps from newFlag and parses the JSON content according to
 * the record type. mergeMap then turns each label into a QuestDetailKV row in the shared list,
 * which the adapter shows. The adapter reads titleType and the current head and footer title
 * lists, which that observer sets, to decide which rows open or close a card. Confirming saves the
 * record with status 3, then updates matching system messages in the record's group chat and
 * closes the screen.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.SingleRecycleviewNorefreshBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SetStringTextcolorBold
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setTopBottomEmptyView
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityNursingDetailBottomSaveLayoutBinding
import com.daltalix.fhrinstruments.main.bean.NursingDetailBean
import com.daltalix.fhrinstruments.main.bean.QuestDetailKV
import com.daltalix.fhrinstruments.productive.utils.decoration.SpaceItemDecoration
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel
import com.daltalix.im.message.SystemMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * Old-format daily-care labels for group 1. Each key is a field name looked up in one JSON content
 * object, and each value is the row label shown. Linked maps keep insertion order, which becomes
 * the display order of the rows.
 */
private val default1MapOld = linkedMapOf<String, String>(
    "diaperTime" to "换尿片时间", "urinate" to "小便", "stool" to "大便",
    "shape" to "大便性状", "color" to "大便颜色", "milkValve" to "奶瓣"
)

private val default2MapOld = linkedMapOf<String, String>(
    "eatTime" to "进食时间", "breastMilk" to "母乳(ml)", "formula" to "配方(ml)"
)

/**
 * The first label of old group 3, 总结, and its last label, 护理指甲, appear in babyNursingHeadOld and
 * babyNursingFooterOld, so the group's rows render as one card.
 */
private val default3MapOld = linkedMapOf<String, String>(
    "summarize" to "总结", "vitalSigns" to "生命体征", "temperature" to "体温",
    "babyTouch" to "宝宝抚触", "facialCare" to "五官护理", "nailCare" to "护理指甲"
)

private val default4MapOld = linkedMapOf<String, String>(
    "jaundice" to "黄疸", "degree" to "程度", "symptom" to "症状", "nursingMeasures" to "护理措施", "diaperRash" to "皮肤状态",
    "otherSituations" to "其它异常情况", "drugName" to "药名", "usage" to "用法", "dosage" to "用量"
)

private val default5MapOld = linkedMapOf<String, String>(
    "trainingTime" to "训练时间", "trainingContent" to "训练内容"
)

/**
 * Group 6 has the same first label, 进食时间, as group 2, so that title opens a card in either group.
 */
private val default6MapOld = linkedMapOf<String, String>(
    "todayEatTime" to "进食时间", "ricePaste" to "米糊(ml)", "congee" to "粥(ml)",
    "otherFoodName" to "其它食物名称", "otherFoodQuantity" to "其它食物用量"
)


///////////////////////////////新版字段//////////////////////////////////////////////

private val default0MapNew = linkedMapOf<String, String>(
    "createTime" to "填写日期", "birthDays" to "出生天数（天）", "todayWeightKg" to "今日体重（kg）"
)

/**
 * New-format groups reuse the old keys where fields are unchanged. The new set adds group 7 and
 * the group stored under key 100 in arrayListMapNew.
 */
private val default1MapNew = linkedMapOf<String, String>(
    "diaperTime" to "换尿片时间", "urinate" to "小便", "stool" to "大便",
    "shape" to "大便性状", "color" to "大便颜色", "milkValve" to "奶瓣"
)

private val default2MapNew = linkedMapOf<String, String>(
    "eatTime" to "进食时间", "breastFeeding" to "亲喂（分钟）", "breastMilk" to "母乳(ml)", "formula" to "配方奶(ml)"
)

/**
 * The first key carries the 合计 label. The other entries follow under it in this order.
 */
private val default3MapNew = linkedMapOf<String, String>(
    "summarize" to "合计",
    "urinateCount" to "小便次数",
    "shapeCount" to "大便次数",
    "breastFeedingCount" to "亲喂（次）",
    "bottleFeedingCount" to "瓶喂母乳（ml）",
    "formula" to "配方奶（ml）",
    "temperature" to "体温",
    "babyTouch" to "宝宝抚触",
    "facialCare" to "五官护理",
    "nailCare" to "护理指甲"
)

private val default4MapNew = linkedMapOf<String, String>(
    "redButtocks" to "红臀", "redButtocksPart" to "红臀部位",
    "facialSecretions" to "五官分泌物", "facialSecretionsPart" to "五官分泌物部位",
    "jaundice" to "黄疸（头/胸）", "degree" to "程度",
    "symptom" to "症状", "nursingMeasures" to "护理措施", "diaperRash" to "皮肤状态",
    "otherSituations" to "其它异常情况",
    "drugName" to "药名", "usage" to "用法", "dosage" to "用量",
    "medicationTime" to "用药时间"
)

private val default5MapNew = linkedMapOf<String, String>(
    "trainingTime" to "训练时间", "trainingContent" to "训练内容"
)

private val default6MapNew = linkedMapOf<String, String>(
    "todayEatTime" to "进食时间", "ricePaste" to "米糊(ml)", "congee" to "粥(ml)",
    "otherFoodName" to "其它食物名称", "otherFoodQuantity" to "其它食物用量"
)

private val default7MapNew = linkedMapOf<String, String>(
    "nursingRecords" to "妈妈护理",
    "breastCare" to "乳房护理",
    "motherMedication" to "妈妈用药"
)

/**
 * MyCommonModel both loads the record detail and saves the confirmation. The layout is a single
 * RecyclerView without pull-to-refresh.
 */
class MyNursingDetailActivity :
    BaseNewVMActivity<SingleRecycleviewNorefreshBinding, MyCommonModel>(
        SingleRecycleviewNorefreshBinding::inflate
    ) {

    // Rows the adapter shows. mergeMap only appends to this list, and the observer hands it to the
    // adapter after parsing.
    val list = arrayListOf<QuestDetailKV>()
    // The last record the view model delivered. The commit button edits and resaves this object,
    // and its groupId selects the chat whose messages are updated.
    var bean: NursingDetailBean? = null

    // Footer holding the confirm and cancel buttons, created in initViewVB. The observer toggles
    // its visibility only if it is already set.
    var bottomLayout: ActivityNursingDetailBottomSaveLayoutBinding? = null

    // Maps the numeric type of each daily-care entry to its label group, for records with newFlag
    // null, 0 or 1.
    val arrayListMapOld: LinkedHashMap<Int, LinkedHashMap<String, String>> = linkedMapOf(
        1 to default1MapOld,
        2 to default2MapOld,
        3 to default3MapOld,
        4 to default4MapOld,
        5 to default5MapOld,
        6 to default6MapOld
    )
    // Label groups for newFlag 2. An entry whose type is 100 uses default0MapNew, and a type with
    // no key here yields no rows.
    val arrayListMapNew: LinkedHashMap<Int, LinkedHashMap<String, String>> = linkedMapOf(
        100 to default0MapNew,
        1 to default1MapNew,
        2 to default2MapNew,
        3 to default3MapNew,
        4 to default4MapNew,
        5 to default5MapNew,
        6 to default6MapNew,
        7 to default7MapNew
    )
    // Last titles of the baby assessment cards. The adapter pairs them with the fixed top titles
    // 宝宝姓名, 体温(℃) and 喂养方式. With the old map, this gives three cards ending at 出生头围(cm), the
    // ward-round jaundice row and 其它说明.
    val babyInfoFooterOld = listOf("出生头围(cm)", "查房时黄疸（头/胸）mg/dl", "其它说明")
    val babyInfoFooterNew = listOf("出院日期", "查房时黄疸（头/胸）", "其它说明")
    // Holds the first label of old groups 1 to 6, in order. The matching footer list holds each
    // group's last label, so each group's rows render as one card.
    val babyNursingHeadOld = listOf("换尿片时间", "进食时间", "总结", "黄疸", "训练时间", "进食时间")
    val babyNursingFooterOld = listOf("奶瓣", "配方(ml)", "护理指甲", "用量", "训练内容", "其它食物用量")
    // First labels of the new groups 100 and 1 to 7, paired index by index with
    // babyNursingFooterNew.
    val babyNursingheadNew = listOf("填写日期", "换尿片时间", "进食时间", "合计", "红臀", "训练时间", "进食时间","妈妈护理")
    val babyNursingFooterNew = listOf("今日体重（kg）","奶瓣", "配方奶(ml)", "护理指甲", "用药时间", "训练内容", "其它食物用量","妈妈用药")
    // The observer sets these to the old or new lists before the adapter receives rows. Until then
    // they are empty, so no title matches them.
    var currentBabyInfoFooter: List<String> = arrayListOf<String>()
    var currentBabyNursingFooter: List<String> = arrayListOf<String>()
    var currentBabyNursinghead: List<String> = arrayListOf<String>()

    // Styles each row by its place within a card rather than by its index. The row title is
    // matched against the top and bottom title sets for the current titleType.
    inner class MyAdapter : BaseQuickAdapter<QuestDetailKV, BaseViewHolder>(R.layout.item_my_nursing_detail), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: QuestDetailKV) {
            // 设置 margin
            (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = 0

            // titleType is set only by the observer. For any other value, including the initial
            // empty string, the background is left as it was on the recycled view.
            when (titleType) {
                "妈妈查房评估记录" -> {
                    // Titles that open the three mother cards: 妈妈姓名, 体温(℃) and 乳房情况. The next
                    // branch lists the titles that close them.
                    when (item.title) {
                        "妈妈姓名", "体温(℃)",  "乳房情况"-> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_top_round)
                        }

                        "精神状态",  "出院时间",  "其它说明",-> {
                            // Here the bottom margin is a raw value of 20 pixels, whereas the baby
                            // cases convert 10dp with dp2px.
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_bottom_round)
                            (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = 20
                        }

                        else -> holder.itemView.setBackgroundResource(R.color.white)
                    }
                }

                "宝宝查房评估记录" -> {
                    when (item.title) {
                        "宝宝姓名", "体温(℃)", "喂养方式" -> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_top_round)
                        }
                        in currentBabyInfoFooter -> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_bottom_round)
                            (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = dp2px(10F)
                        }

                        else -> holder.itemView.setBackgroundResource(R.color.white)
                    }
                }

                "宝宝日常护理记录" -> {
                    // Both lists depend on newFlag. A title present in both lists takes the
                    // top-round branch, because when takes the first match.
                    when (item.title) {
                        in currentBabyNursinghead-> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_top_round)
                        }
                        in currentBabyNursingFooter -> {
                            holder.itemView.setBackgroundResource(R.drawable.bg_white_16_bottom_round)
                            (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = dp2px(10F)
                        }

                        else -> holder.itemView.setBackgroundResource(R.color.white)
                    }
                }
            }
            // The row text is the title, a full-width colon, then the value. The title with its
            // colon is passed as the part the helper styles with the given colour.
            val s = item.title + "：" + item.value
            holder.getView<TextView>(R.id.tv_title).SetStringTextcolorBold(s, "#333333", item.title + "：")
        }
    }

    // One adapter instance is shared: initViewVB attaches it and its footer, and the observer
    // fills it.
    val myNursingDetailListAdapter: MyAdapter = MyAdapter()

    companion object {
        // Opens the detail screen for one record. The id extra is read again in initDataVB and
        // when matching chat messages.
        @JvmStatic
        fun start(context: Context?, id: String) {
            val intent = Intent(context, MyNursingDetailActivity::class.java)
            intent.putExtra("id", id)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<MyCommonModel> {
        return MyCommonModel::class.java
    }

    override fun SingleRecycleviewNorefreshBinding.initDataVB() {
        val id = intent?.getStringExtra("id")
        // A missing id is sent as an empty string rather than skipping the request.
        mViewModel.getMoveHomeServiceRecordDetailByParam(id ?: "")
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // Runs after a confirmation save. The loaded record's group id selects the chat to
            // update, and an empty id is passed when no record is loaded.
            saveOrUpdateMoveHomeServiceRecordLiveData.observe(this@MyNursingDetailActivity) {
                toast("已确认成功")
                updateCheckMessages(this@MyNursingDetailActivity.bean?.groupId ?: "")
            }
            // Builds the rows from a fetched record. It picks the label set, shows or hides the
            // buttons, parses content by type and appends rows.
            getMoveHomeServiceRecordDetailByParamLiveData.observe(this@MyNursingDetailActivity) { bean ->

                var momInfoMap = emptyMap<String, String>()
                var babyInfoMap = emptyMap<String, String>()
                var currentArrayListMap: Map<Int, MutableMap<String, String>> = linkedMapOf()

                // newFlag null, 0 and 1 use the old labels, and 2 uses the new ones. Any other
                // value leaves the local maps empty, so no rows are added, while the head and
                // footer lists keep their previous values.
                when (bean.newFlag) {
                    //老版本
                    null, 0, 1 -> {
                        momInfoMap = momInfoMapOld
                        babyInfoMap = babyInfoMapOld
                        currentArrayListMap = arrayListMapOld
                        currentBabyInfoFooter = babyInfoFooterOld
                        currentBabyNursingFooter = babyNursingFooterOld
                        currentBabyNursinghead = babyNursingHeadOld
                    }
                    //新版本
                    2 -> {
                        momInfoMap = momInfoMapNew
                        babyInfoMap = babyInfoMapNew
                        currentArrayListMap = arrayListMapNew
                        currentBabyInfoFooter = babyInfoFooterNew
                        currentBabyNursingFooter = babyNursingFooterNew
                        currentBabyNursinghead = babyNursingheadNew
                    }
                }
                // Parse and cast failures are caught here. Rows appended before a failure stay in
                // list, but setNewInstance is then skipped.
                try {
                    this@MyNursingDetailActivity.bean = bean
                    // The buttons show only for status 2. Pressing confirm moves the record to
                    // status 3.
                    bottomLayout?.apply {
                        // 是否需要显示按钮
                        if (bean.status == 2) {
                            root.visibility = View.VISIBLE
                        } else {
                            root.visibility = View.GONE
                        }
                    }
                    // TypeTokens keep the generic types Gson needs. With Any as the value type,
                    // Gson produces strings, lists, Doubles, booleans or nested maps.
                    val type1 = object : TypeToken<Map<String, Any>>() {}.type
                    val type2 = object : TypeToken<List<Map<String, Any>>>() {}.type
                    // Content for types 1 and 2 is one JSON object. Content for type 3 is a JSON
                    // array of objects, one per care group. Any other type adds no rows but still
                    // reaches setNewInstance.
                    when (bean.type) {
                        1 -> {
                            titleType = "妈妈查房评估记录"
                            setTopTitle(titleType)
                            val map: Map<String, Any> = Gson().fromJson(bean.content, type1)
                            mergeMap(momInfoMap, map, bean)

                        }

                        2 -> {
                            titleType = "宝宝查房评估记录"
                            setTopTitle(titleType)
                            val map: Map<String, Any> = Gson().fromJson(bean.content, type1)
                            mergeMap(babyInfoMap, map, bean)
                        }

                        3 -> {
                            titleType = "宝宝日常护理记录"
                            setTopTitle(titleType)
                            val arrList: List<Map<String, Any>> = Gson().fromJson(bean.content, type2)
                            arrList.forEach { map ->
                                // 获取分类值
                                val type = map["type"] as? Double
                                // Gson reads JSON numbers as Double, so a group tagged type 3
                                // arrives as 3.0 and toInt() gives key 3. Entries without a
                                // numeric type are skipped.
                                type?.let {
                                    // Groups appear in the order of the JSON array, not the map
                                    // order. An unknown type maps to an empty group and adds
                                    // nothing.
                                    val valueMap = currentArrayListMap[type.toInt()] ?: linkedMapOf()
                                    mergeMap(valueMap, map, bean)
                                }
                            }
                        }
                    }
                    // Runs after titleType and the head and footer lists are set, so convert sees
                    // the values for this record.
                    myNursingDetailListAdapter.setNewInstance(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Card-style selector read by the adapter. After a record loads it holds one of the three
    // record titles.
    var titleType: String = ""

    // Appends one row per label to the shared list, in the label map's order. The first parameter
    // receives mother, baby and daily-care maps alike. item is the record used for fallback
    // values.
    private fun mergeMap(
        babyInfoMap: Map<String, String>,
        itemMap: Map<String, Any>,
        item: NursingDetailBean
    ) {
        babyInfoMap.forEach { map ->
            val obj = itemMap[map.key]
            // Only non-empty strings and lists from the content are shown. An empty string, a
            // number, a boolean or a missing key falls to the fallback branch.
            if (obj is String && obj.isNotEmpty()) {
                list.add(QuestDetailKV(map.value, obj))
            } else if (obj is List<*>) {
                // Joins the string elements with 、, so ["a","b","c"] gives a、b、c. Non-string
                // elements are skipped but still count toward the index. An empty list yields an
                // empty value.
                var str = ""
                obj.forEachIndexed { index, any ->
                    if (any is String) {
                        str = if (index == obj.size - 1) {
                            str + any
                        } else {
                            "$str$any、"
                        }
                    }
                }
                list.add(QuestDetailKV(map.value,  str))
            } else {
                // 内容中没有的字段从记录本身补全，其余留空
                try {
                    // Four mother labels fall back to fields of the record. Any other label gets
                    // an empty value, so a row is still added.
                    val value = when (map.value) {
                        "妈妈姓名" -> {
                            item.userName
                        }
                        "妈妈生日" -> {
                            // Keeps the text before the first space, dropping any time part of the
                            // birthday.
                            item.birthday.split(" ")[0]
                        }
                        "分娩方式" -> {
                            item.deliveryMode ?: ""
                        }
                        "分娩时间" -> {
                            item.deliveryTime.split(" ")[0]
                        }
                        else -> {
                            ""
                        }
                    }
                    // If reading a fallback value throws, the empty catch swallows it and this
                    // label gets no row at all.
                    list.add(
                        QuestDetailKV(
                            map.value,
                            value
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    // Sets up the list, its empty view and the button footer. The footer must exist before a
    // record arrives for its visibility to be set.
    override fun SingleRecycleviewNorefreshBinding.initViewVB() {
        setToptitleBack(getColorExt(R.color.white))
        RvUtils.with(this@MyNursingDetailActivity)
            .adapter(myNursingDetailListAdapter)
            .itemDecoration(SpaceItemDecoration(dp2px(10F), dp2px(1F), true))
            .into(recyclerView)
        myNursingDetailListAdapter.setTopBottomEmptyView()
        bottomLayout = ActivityNursingDetailBottomSaveLayoutBinding.inflate(layoutInflater)
        val root = bottomLayout!!.root
        // The buttons sit in the adapter footer, so they scroll with the rows and appear after
        // them.
        myNursingDetailListAdapter.addFooterView(root)
        bottomLayout!!.apply {
            btnCommit.setOnClickListener {
                val bean = this@MyNursingDetailActivity.bean
                if (bean != null) {
                    // Changes the cached record in place before saving. The save result triggers
                    // the chat update in observe.
                    bean.status = 3
                    mViewModel.saveOrUpdateMoveHomeServiceRecord(bean)
                }
            }
            // Cancel only closes the screen and leaves the record unconfirmed.
            btnCancel.setOnClickListener {
                finish()
            }
        }
    }

    // Asks the IM client for up to 100 history messages with the AD:SysNotify object name from the
    // record's group chat. Results are passed on only when not null, and a failure only shows a
    // toast.
    private fun updateCheckMessages(groupId: String) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, groupId, "AD:SysNotify",-1,100, object : RongIMClient.ResultCallback<MutableList<Message>>(){
            override fun onSuccess(messages: MutableList<Message>?) {
                if (messages != null) {
                    updateAntenatalMessages(messages)
                }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                toast("查找消息失败")
            }
        })
    }

    // Finds system messages whose businessData JSON has an id equal to the id this screen was
    // started with, and updates each match.
    private fun updateAntenatalMessages(messages: List<Message>?) {
        val antenatalSkinId = intent?.getStringExtra("id")
        messages?.forEach { message ->
            if(message.content is SystemMessage){
                // Invalid JSON in one message is ignored, so the remaining messages are still
                // checked.
                try {
                    val json = (message.content as SystemMessage).businessData
                    val obj = JSONObject(json)
                    if(antenatalSkinId == obj.optString("id")) {
                        val expansion = message.expansion
                        //上次填写记录更新
                        updateMessage(message)
                    }
                }catch (_:Exception){

                }
            }
        }
    }

    // Sets moveServiceStatus to "3" in the message's remote expansion, the same status code the
    // confirm button stores on the record.
    private fun updateMessage(message: Message) {
        val map = hashMapOf("moveServiceStatus" to "3")
        RongIMClient.getInstance().updateMessageExpansion(map
            , message.uId, object :RongIMClient.OperationCallback(){
                override fun onSuccess() {
                    LogCommon.w("updateMessage", "onSuccess")

                    // Copies the new expansion onto the local message before posting it, so
                    // listeners on refresh_nursing_status_im see the updated status.
                    message.expansion = map
                    LiveEventBus.get<Any?>("refresh_nursing_status_im").post(message)
                    // The screen closes here after a successful update. On error it only logs and
                    // stays open.
                    finish()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    LogCommon.e("updateMessage", "onError"+errorCode?.msg)
                }
            })

    }

    // Baby assessment labels for newFlag null, 0 or 1, in display order.
    val babyInfoMapOld = linkedMapOf(
        "babyName" to "宝宝姓名",
        "babySex" to "宝宝性别",
        "babyBirthday" to "出生日期",
        "babyWeight" to "出生体重(g)",
        "babyHeight" to "出生身长(cm)",
        "babyHeadCircumference" to "出生头围(cm)",
        "babyTemperature" to "体温(℃)",
        "heartRate" to "心率(次/分)",
        "wardRoundsWeight" to "查房时体重(g)",
        "wardRoundsHeight" to "查房时身长(cm)",
        "wardRoundsHeadCircumference" to "查房时头围(cm)",
        "wardRoundsJaundice" to "查房时黄疸（头/胸）mg/dl",
        "feedingMethod" to "喂养方式",
        "yellowSkin" to "皮肤黄染",
        "skin" to "皮肤",
        "cry" to "哭声",
        "head" to "头部",
        "anteriorFontanelle" to "前囟门",
        "posteriorFontanelle" to "后囟门",
        "eye" to "眼部",
        "ear" to "耳部",
        "oralCavity" to "口腔",
        "neck" to "颈部",
        "shoulder" to "肩部",
        "abdomen" to "腹部",
        "umbilical" to "脐部",
        "externalGenitalia" to "外生殖器",
        "anal" to "肛门",
        "limbs" to "四肢",
        "vaccination" to "接种疫苗",
        "babyWithMedicine" to "宝宝带药",
        "otherInstructions" to "其它说明"
    )
    // New baby labels. The weight keys switch to the Kg variants, and 出院日期 closes the first card,
    // as listed in babyInfoFooterNew.
    val babyInfoMapNew = linkedMapOf(
        "babyName" to "宝宝姓名",
        "babySex" to "宝宝性别",
        "babyBirthday" to "出生日期",
        "babyWeightKg" to "宝宝体重(kg)",
        "babyHeight" to "出生身长(cm)",
        "babyHeadCircumference" to "出生头围(cm)",
        "birthGestationalweeks" to "出生孕周",
        "dischargeDate" to "出院日期",

        "babyTemperature" to "体温(℃)",
        "heartRate" to "心率(次/分)",
        "breathing" to "呼吸(次/分)",
        "wardRoundsWeightKg" to "查房时体重(kg)",
        "wardRoundsHeight" to "查房时身长(cm)",
        "wardRoundsHeadCircumference" to "查房时头围(cm)",
        "wardRoundsJaundice" to "查房时黄疸（头/胸）",
        "feedingMethod" to "喂养方式",
        "yellowSkin" to "皮肤黄染",
        "skin" to "皮肤",
        "cry" to "哭声",
        "head" to "头部",
        "anteriorFontanelle" to "前囟门",
        "posteriorFontanelle" to "后囟门",
        "eye" to "眼部",
        "ear" to "耳部",
        "oralCavity" to "口腔",
        "neck" to "颈部",
        "shoulder" to "肩部",
        "abdomen" to "腹部",
        "umbilical" to "脐部",
        "externalGenitalia" to "外生殖器",
        "anal" to "肛门",
        "limbs" to "四肢",
        "vaccination" to "接种疫苗",
        "babyWithMedicine" to "宝宝带药",
        "otherInstructions" to "其它说明"
    )

    // Old mother labels. 妈妈姓名, 妈妈生日, 分娩方式 and 分娩时间 fall back to record fields when the content
    // lacks them.
    val momInfoMapOld = linkedMapOf(
        "motherName" to "妈妈姓名",
        "motherBirthday" to "妈妈生日",
        "deliverMethods" to "分娩方式",
        "deliverWeek" to "分娩孕周",
        "deliverTime" to "分娩时间",
        "leaveHospitalTime" to "出院时间",
        "temperature" to "体温(℃)",
        "pulse" to "脉搏(次/分)",
        "breathing" to "呼吸(次/分)",
        "pressure" to "血压（收缩压/舒张压 mmHg）",
        "weight" to "体重(kg)",
        "spirit" to "精神状态",
        "breast" to "乳房情况",
        "abdominal" to "腹围(cm)",
        "fundus" to "宫底情况",
        "uterine" to "宫缩情况",
        "lochia" to "恶露情况",
        "wound" to "伤口情况",
        "micturition" to "排尿",
        "defecation" to "排便",
        "hemorrhoids" to "痔疮",
        "momBringsMedicine" to "妈妈带药",
        "isComplete" to "胎盘、胎膜娩出是否完整",
        "isHeal" to "会阴部切口是否愈合",
        "summaryDischarge" to "出院小结",
        "otherExplain" to "其它说明"
    )
    // The new mother labels omit weight and label leaveHospitalTime as 出院日期.
    val momInfoMapNew = linkedMapOf(
        "motherName" to "妈妈姓名",
        "motherBirthday" to "妈妈生日",
        "deliverMethods" to "分娩方式",
        "deliverWeek" to "分娩孕周",
        "deliverTime" to "分娩时间",
        "leaveHospitalTime" to "出院日期",
        "temperature" to "体温(℃)",
        "pulse" to "脉搏(次/分)",
        "breathing" to "呼吸(次/分)",
        "pressure" to "血压（收缩压/舒张压 mmHg）",
        "spirit" to "精神状态",
        "breast" to "乳房情况",
        "abdominal" to "腹围(cm)",
        "fundus" to "宫底情况",
        "uterine" to "宫缩情况",
        "lochia" to "恶露情况",
        "wound" to "伤口情况",
        "micturition" to "排尿",
        "defecation" to "排便",
        "hemorrhoids" to "痔疮",
        "momBringsMedicine" to "妈妈带药",
        "isComplete" to "胎盘、胎膜娩出是否完整",
        "isHeal" to "会阴部切口是否愈合",
        "summaryDischarge" to "出院小结",
        "otherExplain" to "其它说明"
    )
}
