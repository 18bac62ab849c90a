/*
 * Game hall screen. On start it goes full screen, sends command 6 to the device and listens for
 * BLE broadcasts, showing the battery level from function-code-6 replies. builderData fills a
 * three-page banner and preselects the game type saved last time. pos and gameData are kept in
 * step by builderData and the page callback. goGameActivity reads them to choose the next screen,
 * saves the choice and closes this one.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ProductiveGameSelectBinding
import com.daltalix.fhrinstruments.productive.activity.TrainingActivity
import com.daltalix.fhrinstruments.productive.activity.game.adapter.GameBannerAdapter
import com.daltalix.fhrinstruments.productive.activity.game.bean.GameData
import com.daltalix.fhrinstruments.productive.entity.LinePoint
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel
import com.zhpan.bannerview.BannerViewPager

/**
 * 游戏大厅
 */
class GameSelectActivity : BaseVMActivity<ProductiveGameSelectBinding, ProductiveHealthViewModel>(ProductiveGameSelectBinding::inflate) {

    /**
     * Cast from the binding view, so it stays null if that view is not a BannerViewPager of
     * GameData, and every use goes through safe calls.
     */
    var banner:BannerViewPager<GameData>?=null
    /**
     * The entry under pos, or null if the saved type matched no entry and no page has been
     * selected yet.
     */
    var gameData: GameData? = null
    var mPlanDetail: PlanDetail? = null
    /**
     * Index of the selected page, where 0 is the general-mode entry that goGameActivity sends to
     * TrainingActivity.
     */
    var pos = 0
    var list= mutableListOf(R.mipmap.game2,R.mipmap.game1,R.mipmap.game3)

    val mAdapter: GameBannerAdapter by lazy {
        GameBannerAdapter { position, data ->
            Unit//VP的点击
        }
    }

    var handler = Handler(Looper.getMainLooper())
    override fun viewModelClass(): Class<ProductiveHealthViewModel>{
        return ProductiveHealthViewModel::class.java
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Replies to this request come back as function code 6 broadcasts, which receiverUpdate
        // turns into the battery display.
        CommandManager.getInstance().sendCommand(ProtocolManager.getCommand(6))

        // The safe cast gives null when the extra is missing or has another type; the name, the
        // log and the forwarded extra all tolerate null.
        mPlanDetail = intent?.getSerializableExtra("intent_data") as? PlanDetail
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
        // Must run before setmBanner, because it sets pos, which setmBanner restores as the
        // current page.
        var datas = builderData()
        mPlanDetail?.name?.let {
            binding.tvName.text = it
        }
        initListener()
        setmBanner(datas)

        mPlanDetail?.pressureEvaluateVo?.let {
            it.list?.forEach {
                var point: LinePoint = it
                Log.e("pressureEvaluateVo", "beginDatePoint${point?.beginDatePoint} endDatePoint${point?.endDatePoint} pulseWidth ${point.pulseWidth}")
            }
        }
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    fun setmBanner(gamedatas:List<GameData>) {
        banner = binding.banner as? BannerViewPager<GameData>
        //当前位置
        val selectedPos = pos
        with(banner){
            // Style and adapter are set only while the banner has no adapter, so a later call
            // supplies data without configuring it again.
            if(this?.adapter==null) {
                this?.setIndicatorHeight(6.toPx())
                this?.setIndicatorSliderWidth(6.toPx(), 12.toPx())
                this?.adapter = mAdapter
                this?.setPageStyle(8)
                this?.setRevealWidth(AppUtils.getPhoneHeightPixels(this@GameSelectActivity)/2)
                this?.setPageTransformer(GalleryPageTransformer())
                this?.setLifecycleRegistry(lifecycle)
                this?.create()
            }
        }

        banner?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mAdapter.currentPosition = position
                pos = position
                // Indexes the list passed in, so its order must match the pages shown by create
                // below.
                gameData = gamedatas[position]
                mAdapter.notifyDataSetChanged()
            }
        })
        banner?.create(gamedatas)
        binding.banner.setCurrentItem(selectedPos)
    }

    private fun builderData(): List<GameData> {
        val list = arrayListOf<GameData>()
        // Falls back to 10000, the general mode, when no choice has been saved.
        val gameType = MMKVTools.decode("game_type",10000)
        // Every branch adds the same three entries in the same order; only the third argument
        // differs, and it is 1 on the entry whose type equals the saved one.
        when(gameType){
            10001->{
                list.add(GameData(R.mipmap.game3, R.string.general_mode, 0, 10000))
                list.add(GameData(R.mipmap.game1, R.string.pick_up_fruit, 0, 10002))
                list.add(GameData(R.mipmap.game2, R.string.hungry_shark, 1, 10001))
            }
            10002->{
                list.add(GameData(R.mipmap.game3, R.string.general_mode, 0, 10000))
                list.add(GameData(R.mipmap.game1, R.string.pick_up_fruit, 1, 10002))
                list.add(GameData(R.mipmap.game2, R.string.hungry_shark, 0, 10001))
            }
            10000 ->{
                list.add(GameData(R.mipmap.game3, R.string.general_mode, 1, 10000))
                list.add(GameData(R.mipmap.game1, R.string.pick_up_fruit, 0, 10002))
                list.add(GameData(R.mipmap.game2, R.string.hungry_shark, 0, 10001))
            }
            else->{
                list.add(GameData(R.mipmap.game3, R.string.general_mode, 1, 10000))
                list.add(GameData(R.mipmap.game1, R.string.pick_up_fruit, 0, 10002))
                list.add(GameData(R.mipmap.game2, R.string.hungry_shark, 0, 10001))
            }
        }
        // Picks the page of the saved type. A saved 10002 gives pos 1; a value matching no entry
        // leaves pos at 0 and gameData null.
        list.forEachIndexed { index, gameData -> if(gameType==gameData.gameType){
            this.gameData = gameData
            pos = index
            }
        }
        return list
    }


    /**
     * 1.初始化点击事件
     */
    fun initListener() {
        binding.llStartPauseAndContinue.setOnClickListener {
            goGameActivity()
        }

        binding.llLeftImg.setOnClickListener {
            finish()
        }

    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        intent?.let {
            when {
                // The payload is read from an extra with the same key as the action, and the
                // function code defaults to 1, so a reply without that extra is ignored.
                it.action.equals("jpd.action.BLE_RECEIVE", false) -> {
                    val rdata = it.getByteArrayExtra("jpd.action.BLE_RECEIVE")
                    when (it.getIntExtra("function_code", 1)) {
                        6 -> {
                            ProtocolManager.ParseCODE_06(rdata).let {
                                binding.tvBattery.text = "${it.batteryPower}%"
                                binding.viewBatter.setProgress(it.batteryPower)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun goGameActivity() {
        // Both routes pass the plan on, save the chosen type so builderData preselects it next
        // time, and close this screen; if gameData is null, no game type is sent or saved.
        if (pos == 0) {
            var intent = Intent(this,TrainingActivity::class.java)
            gameData?.let {
                intent.putExtra("gameType",it.gameType)
                MMKVTools.encode("game_type",it.gameType)
            }
            intent.putExtra("intent_data",mPlanDetail)
            startActivity(intent)
            finish()
        }else{
            var intent1 = Intent(this,GameTrainingActivity::class.java)
            gameData?.let {
                intent1.putExtra("gameType",it.gameType)
                MMKVTools.encode("game_type",it.gameType)
            }
            intent1.putExtra("intent_data",mPlanDetail)
            startActivity(intent1)
            finish()
        }
    }

    class GalleryPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Pages beyond one page away keep the smallest size and lowest opacity.
            if (position < -1f || position > 1f) {
                page.scaleY = 0.8f
                page.alpha = 0.5f
            } else  {
                // Scale and alpha move linearly with the distance from the centre. At position 0
                // both are 1; at 0.5, scaleY is 0.9 and alpha 0.75. At ±1 they reach 0.8 and 0.5,
                // which match the values for farther pages.
                var scaleFactor = Math.abs(position)
                page.scaleY = 0.8f + (1 - 0.8f) * (1 - scaleFactor)
                page.alpha = 0.5f + (1 - 0.5f) * (1 - scaleFactor)
            }
        }
    }
}
