/*
 * Renders a bluetooth device status card that changes its layout with the connection state.
 * setState records the state, maps its five values onto three layouts (guide, status, connected)
 * and calls the matching render method. Each render method sets the visibility of the arrow,
 * connected label, action button and connecting icon, so nothing from an earlier state lingers.
 * Taps on the action button or the card report the last state given to setState through
 * onStateClick.
 */
package com.daltalix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltalix.common.databinding.ViewBluetoothStatusBinding
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.loadImg

class BluetoothStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBluetoothStatusBinding.inflate(LayoutInflater.from(context), this, true)

    enum class BluetoothState {
        BLUETOOTH_OFF,    // 蓝牙未开启
        UNBOUND_DEVICE,   // 未绑定设备
        CONNECTING,       // 连接中
        DISCONNECTED,     // 蓝牙已断开
        CONNECTED         // 已连接
    }

    private enum class UiStyle {
        GUIDE,      // 蓝牙未开启 / 未绑定
        STATUS,     // 连接 / 断开
        CONNECTED   // 已连接
    }

    /**
     * This is null until the first setState, so taps before then are ignored and onStateClick is
     * not called.
     */
    private var currentState: BluetoothState? = null

    // 状态点击回调 - 无返回值
    var onStateClick: ((BluetoothState) -> Unit)? = null

    init{
        initClick()
    }

    fun setState(
        state: BluetoothState,
        deviceName: String? = null,
        deviceIconUrl: String? = null,
        unboundIconRes: Int? = null
    ) {
        TimLog.i("BluetoothStatusView setState: $state icon = $deviceIconUrl")
        currentState = state

        // Example: DISCONNECTED maps to STATUS, so the arrow shows, the button hides and the title
        // reads the disconnected text.
        when (mapStyle(state)) {
            UiStyle.GUIDE -> renderGuide(state, unboundIconRes)
            UiStyle.STATUS -> renderStatus(state, deviceIconUrl, unboundIconRes)
            UiStyle.CONNECTED -> renderConnected(deviceName, deviceIconUrl)
        }
    }

    private fun initClick() {
        // 按钮和整个区域均可点击
        binding.btnAction.setOnClickListener {
            currentState?.let { onStateClick?.invoke(it) }
        }

        // Both listeners deliver the same state, so the whole card acts as one button.
        binding.root.setOnClickListener {
            currentState?.let { onStateClick?.invoke(it) }
        }
    }

    /**
     * Every enum value is listed, so the when needs no else branch.
     */
    private fun mapStyle(state: BluetoothState) = when (state) {
        BluetoothState.BLUETOOTH_OFF,
        BluetoothState.UNBOUND_DEVICE -> UiStyle.GUIDE

        BluetoothState.CONNECTING,
        BluetoothState.DISCONNECTED -> UiStyle.STATUS

        BluetoothState.CONNECTED -> UiStyle.CONNECTED
    }

    private fun renderGuide(state: BluetoothState, unboundIconRes: Int?) {
        binding.ivArrow.visibility = GONE
        binding.connectedLabel.visibility = GONE
        binding.btnAction.visibility = VISIBLE
        binding.connectingIcon.visibility = GONE

        // The icon changes only when a resource is given; otherwise the previous image stays.
        unboundIconRes?.let { binding.ivIcon.setImageResource(it) }

        when (state) {
            BluetoothState.BLUETOOTH_OFF -> {
                binding.tvTitle.text = "请开启蓝牙连接设备"
                binding.btnAction.text = "去开启"
            }
            BluetoothState.UNBOUND_DEVICE -> {
                binding.tvTitle.text = "您尚未绑定设备"
                binding.btnAction.text = "去绑定"
            }
            else -> {} // 不会到这里
        }
    }

    private fun renderStatus(
        state: BluetoothState,
        deviceIconUrl: String?,
        unboundIconRes: Int?
    ) {
        binding.ivArrow.visibility = VISIBLE
        binding.btnAction.visibility = GONE
        binding.connectedLabel.visibility = GONE

        binding.tvTitle.text = when (state) {
            BluetoothState.CONNECTING -> "连接中，请保持设备开机并靠近手机"
            BluetoothState.DISCONNECTED -> "蓝牙已断开"
            else -> ""
        }

        binding.connectingIcon.visibility =
            if (state == BluetoothState.CONNECTING) VISIBLE else GONE

        // A non-empty URL wins over the resource; with neither, the icon is left as it was.
        when {
            !deviceIconUrl.isNullOrEmpty() -> binding.ivIcon.loadImg(deviceIconUrl)
            unboundIconRes != null -> binding.ivIcon.setImageResource(unboundIconRes)
        }
    }

    private fun renderConnected(
        deviceName: String?,
        deviceIconUrl: String?
    ) {
        binding.connectedLabel.visibility = VISIBLE
        binding.ivArrow.visibility = VISIBLE
        binding.btnAction.visibility = GONE
        binding.connectingIcon.visibility = GONE

        // A null name falls back to the generic device text.
        binding.tvTitle.text = deviceName ?: "设备"
        // Without a URL the icon is not reset, so the image from the previous state remains.
        if (!deviceIconUrl.isNullOrEmpty()) {
            binding.ivIcon.loadImg(deviceIconUrl)
        }
    }

    fun updateBoundIcon(){
    }
}
