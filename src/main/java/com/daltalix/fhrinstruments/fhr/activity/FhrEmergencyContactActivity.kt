/*
 * Collects the user's name, birth date, height and pre-pregnancy weight, an emergency contact,
 * pregnancy history and risk-screening choices, then submits them. The caller passes an isXiBei
 * flag and a ModifyPregnantInfoRequest in the intent. initData wires the views, and setBaseData
 * then fills the form from that request. Every text edit, relationship pick and risk-tag tap runs
 * updateConfirmBtnClickable, which enables the confirm button. On confirm, saveData validates the
 * form and saves personal info if it changed. Only after that save succeeds does it write the
 * contact and pregnancy values into the same request, submit it and finish with RESULT_OK.
 */
package com.daltalix.fhrinstruments.fhr.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ModifyPregnantInfoRequest
import com.daltalix.account.ui.healthrecords.SelectWeightAndHeightDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fhr.adapter.FhrRiskRecyclerAdapter
import com.daltalix.fhrinstruments.fhr.view.pregnancy.CompletePregnancyInfoView
import com.daltalix.fhrinstruments.fhr.view.pregnancy.PregnancyResult
import com.daltalix.fhrinstruments.http.FhrContactViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class FhrEmergencyContactActivity : AppCompatActivity() {

  companion object {
    private const val IS_XI_BEI = "isXiBei"
    private const val DATA = "data"

    /**
     * Launches the screen without waiting for a result; createIntent builds the same intent for
     * callers that want RESULT_OK back. The literal extra keys must stay equal to IS_XI_BEI and
     * DATA, because onCreate reads the extras through those constants.
     */
    fun start(context: Context, isXiBei: Boolean, data: ModifyPregnantInfoRequest) {
      val intent = Intent(context, FhrEmergencyContactActivity::class.java)
      intent.putExtra("isXiBei", isXiBei)
      intent.putExtra("data", data)
      context.startActivity(intent)
    }

    fun createIntent(context: Context, isXiBei: Boolean, data: ModifyPregnantInfoRequest): Intent {
      val intent = Intent(context, FhrEmergencyContactActivity::class.java)
      intent.putExtra("isXiBei", isXiBei)
      intent.putExtra("data", data)
      return intent
    }
  }

  private var isXiBei = false
  /**
   * The request passed in by the caller. It is null if the extra was missing or of another type.
   * finalCommit mutates it in place, and setBaseData and isRequiredRiskValid read from it.
   */
  private var initData: ModifyPregnantInfoRequest? = null

  /**
   * Holds the dictionary value of the chosen relationship, not its display name. It is parsed with
   * toInt when the request is submitted.
   */
  private var relationshipStr: String? = null
  private var userNameEt: EditText? = null
  private var userBirthdayTv: TextView? = null
  private var userHeightTv: TextView? = null
  private var userWeightTv: TextView? = null
  private var ecRelaTv: TextView? = null
  private var ecNameEt: TextView? = null
  private var ecPhoneEt: TextView? = null
  private var completePregnancyInfoView: CompletePregnancyInfoView? = null
  private var cannelTv: TextView? = null
  private var riskTitle: TextView? = null
  private var recyclerView: RecyclerView? = null
  private var goBuyTv: TextView? = null
  /**
   * True when no signed consent is cached for the current user. It controls whether the agreement
   * row is shown, whether confirm is gated by the consent dialog and whether a consent record is
   * saved after a successful submit.
   */
  private var needAgreeConsent: Boolean = false

  private val viewModel: FhrContactViewModel by lazy {
    FhrContactViewModel()
  }

  /**
   * Parses and formats the birthday field, for example "1990-05-01".
   */
  private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

  /**
   * Ignores both arguments and recomputes the button state. isRequiredRiskValid reads selected
   * from the items of initData.list, which are the same objects handed to the adapter in
   * setBaseData.
   */
  private val tagClickCallback: (riskId: String, aBoolean: Boolean) -> Unit = { _, _ ->

    TimLog.json("init data is changed? ${initData?.list}")

    updateConfirmBtnClickable()
  }

  private val fhrRiskRecyclerAdapter: FhrRiskRecyclerAdapter by lazy {
    FhrRiskRecyclerAdapter(tagClickCallback)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContentView(R.layout.activity_fhr_emergency_contact)
    // Pads the root view by the system-bar insets so that the edge-to-edge content is not drawn
    // under the status and navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
      insets
    }

    isXiBei = intent.getBooleanExtra(IS_XI_BEI, false)

    val serializableExtra = intent.getSerializableExtra(DATA)
    initData = if (serializableExtra is ModifyPregnantInfoRequest) {
      serializableExtra
    } else {
      null
    }

    // Calls the initData function, not the property of the same name.
    initData()
  }

  private fun initData() {
    // 检查协议状态并设置协议区域UI
    val userId = AccountHelper.userId
    // The cache defaults to false, so a user with no cached entry must agree before submitting.
    needAgreeConsent = !ConsentSignCache.get(this, userId, false)
    TimLog.i("needAgreeConsent: $needAgreeConsent")

    val llAgreement = findViewById<LinearLayout>(R.id.ll_agreement)
    val checkboxAgreement = findViewById<CheckBox>(R.id.checkbox_agreement)

    if (needAgreeConsent) {
      llAgreement.visibility = android.view.View.VISIBLE
    } else {
      TimLog.i("not need agree consent")
      llAgreement.visibility = android.view.View.GONE
    }

    // 协议区域点击事件
    llAgreement.setOnClickListener {
      checkboxAgreement.isChecked = !checkboxAgreement.isChecked
    }
    findViewById<TextView>(R.id.tvJumpUrl).setOnClickListener {
      BaseProxyHolder.get().jumputils(
        this,
        "angeldoctor://CSConsentAgree",
      )
    }

    findViewById<ImageView>(R.id.back).setOnClickListener {
      finish()
    }

    userNameEt = findViewById(R.id.et_user_name)
    userBirthdayTv = findViewById(R.id.tv_user_birthday)
    userHeightTv = findViewById(R.id.tv_user_height)
    userWeightTv = findViewById(R.id.tv_user_weight)

    AccountHelper.userInfo.value?.also {
      it.chineseName?.also {
        userNameEt?.setText(it)
      }
      it.birthday?.also {
        // Keeps only the date part of the stored birthday, for example "1990-05-01 00:00:00"
        // becomes "1990-05-01". An empty date part leaves the field unchanged.
        it.split(" ").firstOrNull()?.also {
          if (it.isNotEmpty()) {
            userBirthdayTv?.setText(it)
          }
        }
      }
    }
    AccountHelper.pregnancyInfo?.also {
      it.frontHeight?.also {
        userHeightTv?.setText("${it}cm")
      }
      it.frontWeight?.also {
        userWeightTv?.setText("${it}kg")
      }
    }

    findViewById<RelativeLayout>(R.id.rl_user_birthday)?.setOnClickListener {
      // Passes the current field as epoch millis. A blank or unparsable value raises an exception,
      // which is caught and turned into null, so the picker falls back to its default.
      showSelectorBirthdayDialog(try {
        sdf.parse(this.userBirthdayTv?.text?.toString() ?: "")?.time
      } catch (_: Exception) {
        null
      }) { surveyDate ->
        userBirthdayTv?.text = sdf.format(surveyDate)
      }
    }

    findViewById<RelativeLayout?>(R.id.rl_user_height)?.setOnClickListener {
      val selectWeightAndHeightDialog = SelectWeightAndHeightDialog(
        status = 10,
        values = "${this.userHeightTv?.text?.toString()?.replace("cm", "")}".toFloatOrNull()
      )
      selectWeightAndHeightDialog.saveClick(object : SelectWeightAndHeightDialog.SaveClick {
        override fun setSave(weight: Float) {
          // Height is stored as a whole number, so a pick of 165.7 shows as "165cm". Weight below
          // keeps its decimals, for example "52.5kg".
          userHeightTv?.text = "${weight.toInt()}cm"
        }
      })
      selectWeightAndHeightDialog.show(
        supportFragmentManager,
        "selectWeightAndHeightDialog"
      )
    }
    findViewById<RelativeLayout?>(R.id.rl_user_weight)?.setOnClickListener {
      val selectWeightAndHeightDialog = SelectWeightAndHeightDialog(
        status = 9,
        values = "${this.userWeightTv?.text?.toString()?.replace("kg", "")}".toFloatOrNull(),
        context = "修改孕前体重会影响孕期体重增长范围计算,请填写准确孕前体重。"
      )
      selectWeightAndHeightDialog.saveClick(object : SelectWeightAndHeightDialog.SaveClick {
        override fun setSave(weight: Float) {
          userWeightTv?.text = "${weight}kg"
        }
      })
      selectWeightAndHeightDialog.show(
        supportFragmentManager,
        "selectWeightAndHeightDialog"
      )
    }

    ecRelaTv = findViewById(R.id.ecRelaTv)
    goBuyTv = findViewById(R.id.goBuyTv)
    ecNameEt = findViewById(R.id.ecNameEt)
    ecPhoneEt = findViewById(R.id.ecPhoneEt)
    val ecRelaLl = findViewById<RelativeLayout>(R.id.ecRelaLl)
    completePregnancyInfoView = findViewById(R.id.pregnancyView)
    cannelTv = findViewById(R.id.cannelTv)
    riskTitle = findViewById(R.id.riskInfoTitle)
    recyclerView = findViewById(R.id.recyclerView)
    initFlow()

    ecRelaLl?.setOnClickListener {
      // Stores the dictionary value for submission and the name for display, then rechecks the
      // button because relationship is one of its required fields.
      showListDialog("1364495977460928512", object : ((DictionaryChildren?) -> Unit) {
        override fun invoke(relationship: DictionaryChildren?) {
          relationshipStr = relationship?.value
          ecRelaTv?.text = relationship?.name
          updateConfirmBtnClickable()
        }
      })
    }

    // isXiBei 时隐藏风险筛查，显示既往分娩情况的必填标记
    val starXiBeiEutocias = findViewById<TextView>(R.id.starXiBeiEutocia)
    val starXiBeiCesareans = findViewById<TextView>(R.id.starXiBeiCesarean)
    // With isXiBei the risk section is hidden and the two previous-delivery markers are shown.
    // updateConfirmBtnClickable then skips the risk check as well.
    if (isXiBei) {
      riskTitle?.visibility = View.GONE
      recyclerView?.visibility = View.GONE
      //既往分娩情况右上角是否必填
      starXiBeiEutocias.visibility = View.VISIBLE
      starXiBeiCesareans.visibility = View.VISIBLE
    } else {
      riskTitle?.visibility = View.VISIBLE
      recyclerView?.visibility = View.VISIBLE
    }

    goBuyTv?.setOnClickListener {
      // 如果需要同意协议但未勾选，弹出协议对话框
      if (needAgreeConsent && !checkboxAgreement.isChecked) {
        ConsentAgreeDialog()
          .setTitle("健康管理服务知情同意书")
          .isCancelable(false)
          .setLeftBtn("不同意")
          .setRightBtn("同意") {
            checkboxAgreement.isChecked = true
          }
          .setUrlClick {
            BaseProxyHolder.get().jumputils(
              this@FhrEmergencyContactActivity,
              "angeldoctor://CSConsentAgree",
            )
          }
          .show(supportFragmentManager, "MessageDialog")
        return@setOnClickListener
      }

      saveData()
    }
    cannelTv?.setOnClickListener {
      finish()
    }

    setBaseData()
    ecNameEt?.closeEmoji()

  }

  /**
   * Checks fields in order and stops at the first failure with a toast. The phone must be 11
   * digits starting with 1, so "13800138000" passes and "+8613800138000" fails. The button state
   * does not check this format, only this method does.
   */
  private fun saveData() {
    val ecNameStr = ecNameEt?.text.toString()
    val phoneStr = ecPhoneEt?.text.toString()
    if (userNameEt?.text.isNullOrBlank()) {
      "请输入您的姓名".toast()
      return
    }
    if (userBirthdayTv?.text.isNullOrBlank()) {
      "请填写出生日期".toast()
      return
    }
    if (userHeightTv?.text.isNullOrBlank()) {
      "请填写身高".toast()
      return
    }
    if (userWeightTv?.text.isNullOrBlank()) {
      "请填写孕前体重".toast()
      return
    }
    if (ecNameStr.isNullOrEmpty()) {
      "请输入紧急联系人姓名".toast()
      return
    }
    if (phoneStr.isNullOrEmpty()) {
      "请输入联系人电话".toast()
      return
    } else {
      if (phoneStr.matches(Regex("^1\\d{10}$")).not()) {
        "请输入正确的手机号".toast()
        return
      }
    }
    if (ecRelaTv?.text?.isEmpty() == true) {
      "请选择与您的关系".toast()
      return
    }
    val name = AccountHelper.userInfo.value?.chineseName
    val birthDay = AccountHelper.userInfo.value?.birthday
    val fontHeight = AccountHelper.pregnancyInfo?.frontHeight
    val fontWeight = AccountHelper.pregnancyInfo?.frontWeight
    val name1 = userNameEt?.text.toString()
    // Appends a midnight time so the form value matches the stored birthday format, for example
    // "1990-05-01 00:00:00".
    val birthDay1 = userBirthdayTv?.text.toString() + " 00:00:00"
    val fontHeight1 = userHeightTv?.text?.toString()?.replace("cm", "") ?: ""
    val fontWeight1 = userWeightTv?.text?.toString()?.replace("kg", "") ?: ""

    // 提交紧急联系人与孕产信息
    fun finalCommit(ecNameStr: String, phoneStr: String) {
      initData?.also {
        it.emergencyContact = ecNameStr
        it.contactMobile = phoneStr
        it.relationship = (relationshipStr?.toInt() ?: -1)

        val value = completePregnancyInfoView?.getValue()
        it.pregnancyNumber = value?.pregnantCount
        it.deliveriesNumber = value?.birthCount
        it.pretermNum = value?.earlyCount
        it.eutociaNum = value?.eutociaCount
        it.cesareanSectionNum = value?.cesareanCount
        viewModel.modifyPregnantInfo(it) {
          if (it) {
            if (needAgreeConsent) {
              ConsentHelper.saveConsentRecord(viewModel, AccountHelper.userInfo.value?.mobile, ConsentRecordSource.MONITOR, AccountHelper.userId, AccountHelper.userInfo.value?.chineseName)
            }
            setResult(Activity.RESULT_OK)
            finish()
          } else {
            "数据提交失败，请重试".toast()

          }
        }
      } ?: run {
        "数据未加载成功，请重新打开".toast()

      }
    }

    // When any personal field differs from the cached account values, personal info is saved
    // first. The request is submitted only if that save succeeds, otherwise the server message is
    // shown.
    if (name != name1 ||
      birthDay != birthDay1 ||
      fontHeight != fontHeight1 ||
      fontWeight != fontWeight1
      ) {
      viewModel.savePersonalInfo(name1, birthDay1, fontHeight1.toString(), fontWeight1) { flag, msg ->
        if (flag) {
          finalCommit(
            ecNameStr,
            phoneStr
          )
        } else {
          msg.toast()
        }
      }
    } else {
      finalCommit(
        ecNameStr,
        phoneStr
      )
    }
  }


  /**
   * Fills the form from the incoming request. The relationship is found by comparing each
   * dictionary child's value with relationship.toString(), so 2 matches the value "2". With no
   * match, both relationshipStr and the label are null. Null pregnancy counts are shown as 0.
   */
  fun setBaseData() {
    ecNameEt?.text = initData?.emergencyContact
    ecPhoneEt?.text = initData?.contactMobile

    val dictionaryForId = BaseApplication.getDictionaryForId("1364495977460928512")
    val firstOrNull = dictionaryForId?.children?.firstOrNull {
      it.value == initData?.relationship.toString()
    }
    relationshipStr = firstOrNull?.value
    ecRelaTv?.text = firstOrNull?.name

    val pregnantCount = initData?.pregnancyNumber ?: 0
    val birthCount = initData?.deliveriesNumber ?: 0
    val earlyCount = initData?.pretermNum ?: 0
    val eutociaCount = initData?.eutociaNum ?: 0
    val cesareanCount = initData?.cesareanSectionNum ?: 0

    TimLog.i("setBaseDat pregnancyNumber:${pregnantCount}")

    val pregnancyResult = PregnancyResult(
      pregnantCount = pregnantCount,
      birthCount = birthCount,
      earlyCount = earlyCount,
      eutociaCount = eutociaCount,
      cesareanCount = cesareanCount
    )

    completePregnancyInfoView?.setData(pregnancyResult)
    completePregnancyInfoView?.setConfig(isXiBei)
    completePregnancyInfoView?.setData(
      PregnancyResult(
        pregnantCount,
        birthCount,
        earlyCount,
        eutociaCount,
        cesareanCount
      )
    )
    // Watchers are attached after the fields are filled, so the initial setText calls do not
    // trigger them. The final updateConfirmBtnClickable call sets the starting state.
    userNameEt?.addTextChangedListener(textWatcher)
    ecNameEt?.addTextChangedListener(textWatcher)
    ecPhoneEt?.addTextChangedListener(textWatcher)

    initData?.list?.also {
      // Gives the adapter a new list that holds the same risk items as initData.list.
      fhrRiskRecyclerAdapter.setNewInstance(it.toMutableList())
    }
    updateConfirmBtnClickable()
  }

  private fun initFlow() {
    // Attaches the risk adapter to the list. This runs before setBaseData supplies the items.
    RvUtils.with(this)
    .adapter(fhrRiskRecyclerAdapter)
    .into(recyclerView)
  }

  /**
   * Only onTextChanged does work: each keystroke in the name, contact name or phone field
   * re-evaluates the confirm button.
   */
  val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
    ) {

    }

    override fun onTextChanged(
      s: CharSequence?,
      start: Int,
      before: Int,
      count: Int
    ) {
      updateConfirmBtnClickable()
    }

    override fun afterTextChanged(s: Editable?) {

    }

  }

  /**
   * Contact name, phone and relationship only need a non-zero length, so a single space counts.
   * Personal fields must not be blank. Outside isXiBei, every required risk category must also
   * have a selection.
   */
  private fun updateConfirmBtnClickable() {
    val flag1 = !(ecNameEt?.text?.length ?: 0).let {
      0 == it
    }
    val flag2 = !(ecPhoneEt?.text?.length ?: 0).let {
      0 == it
    }
    val flag3 = !(ecRelaTv?.text?.length ?: 0).let {
      0 == it
    }
    val flag4 = !(userNameEt?.text.isNullOrBlank()) && !(userBirthdayTv?.text.isNullOrBlank()) && !(userHeightTv?.text.isNullOrBlank()) && !(userWeightTv?.text.isNullOrBlank())
    // isXiBei 时不校验风险筛查必填项
    if(isXiBei) {
      goBuyTv?.isEnabled =  flag1 and flag4 and flag2 and flag3
    } else {
      goBuyTv?.isEnabled =  flag1 and flag4 and flag2 and flag3 and isRequiredRiskValid()
    }
  }

  /**
   * 校验所有 required=true 的风险筛查分类是否都有被选中的风险项
   */
  private fun isRequiredRiskValid(): Boolean {
    val list = initData?.list
    // An absent or empty risk list has nothing to check, so the button is not blocked.
    if (list.isNullOrEmpty()) {
      return true
    }
    val requiredDtos = initData?.list?.filter { it.required } ?: return false
    // Every required category needs at least one risk with selected == 1. With two required
    // categories and one of them unselected, the result is false. No required categories gives
    // true.
    return requiredDtos.all { it.risks.any { risk -> risk.selected == 1 } }
  }

  private fun showListDialog(
    id: String,
    listItemClick: ((str: DictionaryChildren?) -> Unit?)?
  ) {
    // Shows the dictionary children's names. A click maps the position back to a child by index,
    // re-reading the dictionary. An out-of-range position gives null, and an empty dictionary
    // shows no dialog.
    val dictionaryForId = BaseApplication.getDictionaryForId(id)
    val list = dictionaryForId?.children?.map {
      it.name
    }
    if (list.isNullOrEmpty()) return
    ListDialog()
      .setList(list)
      .setOnClickItemListener { adapter, view, position ->
        listItemClick?.invoke(
          BaseApplication.getDictionaryForId(id)?.children?.getOrNull(position)
        )
      }.show(
        supportFragmentManager,
        "ListDialog"
      )

  }

  /**
   * Shows a year-month-day picker limited to between 120 and 18 years ago. The start date is the
   * given timestamp, or 18 years ago when none is given, clamped into that range. A birthday 10
   * years ago, for example, opens at exactly 18 years ago. The chosen date goes to the callback.
   */
  private fun showSelectorBirthdayDialog(birthdayTimestamp: Long? = null, callback: ((Date) -> Unit)? = null) {
    val builder: TimePickerBuilder =
      TimePickerBuilderUtils(this@FhrEmergencyContactActivity) { date, v ->
        callback?.invoke(date)
      }
        .setType(booleanArrayOf(true, true, true, false, false, false))
    val minAgeCalendar = Calendar.getInstance()
    val maxAgeCalendar = Calendar.getInstance()
    minAgeCalendar.add(Calendar.YEAR, -120) // 最早可选：120 年前
    maxAgeCalendar.add(Calendar.YEAR, -18)   // 最晚可选：18 年前

    val selectedCalendar = Calendar.getInstance()

    val timeInMillis = birthdayTimestamp ?: maxAgeCalendar.timeInMillis
    selectedCalendar.timeInMillis = timeInMillis

    if (selectedCalendar.after(maxAgeCalendar)) {
      selectedCalendar.timeInMillis = maxAgeCalendar.timeInMillis
    } else if (selectedCalendar.before(minAgeCalendar)) {
      selectedCalendar.timeInMillis = minAgeCalendar.timeInMillis
    }
    builder.setDate(selectedCalendar)
    val currentTimeMillis = System.currentTimeMillis()
    val distToMin = abs(currentTimeMillis - minAgeCalendar.timeInMillis)
    val distToMax = abs(currentTimeMillis - maxAgeCalendar.timeInMillis)
    builder.setRangDate(minAgeCalendar, maxAgeCalendar)
    builder.build().show()
  }

}
