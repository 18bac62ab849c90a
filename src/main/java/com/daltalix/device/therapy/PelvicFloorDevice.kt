package com.daltalix.device.therapy

import com.daltalix.ble.protocol.JumperTpDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.BalloonState
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.device.therapy.models.EsWorkStatus
import com.daltalix.device.therapy.models.License
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.device.therapy.models.TreatmentRecord
import com.daltalix.device.therapy.models.UseLimit

import java.util.Calendar

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/****
 * 盆底设备
 */
interface PelvicFloorDevice : JumperTpDevice {
    /// <summary>
    /// 压力值更新事件
    /// </summary>
    /// <remarks>
    ///
    /// <list type="bullet">
    /// <item>绑定本事件后，在使用BT控制的状态下，设备将主动每 <see cref=" PressureValue.interval"/> 秒推送最新的压力值。</item>
    /// <item>解绑本事件后，在使用BT控制的状态下，设备将停止推送压力值。</item>
    /// </list>
    ///
    /// </remarks>
    val pressure: SharedFlow<PressureValue>

    /// <summary>
    /// 表面肌电值更新事件
    /// </summary>
    /// <remarks>
    ///
    /// <line>需要 <see cref="PelvicFloorDevice.emgIsSupported"/> 等于 true 时才可用。</line>
    ///
    /// <list type="bullet">
    /// <item>绑定本事件后，设备将主动每 <see cref=" Emg.interval"/> 秒推送最新的肌电值。</item>
    /// <item>解绑本事件后，设备将停止推送肌电值。</item>
    /// </list>
    ///
    /// </remarks>
    val emg: SharedFlow<Emg>

    /// <summary>
    /// 气囊状态
    /// </summary>
    /// <remarks>
    ///
    /// <list type="bullet">
    /// <item>定期通过 updateBalloonStatus 方法更新。</item>
    /// <item>通过 inflate(保持压力)、deflate(耗时动作)方法更新。</item>
    /// </list>
    /// </remarks>
    val balloonState: StateFlow<BalloonState>

    /// <summary>
    /// 电刺激状态
    /// </summary>
    /// <remarks>
    /// 定期通过 readEsStatus 方法更新。
    /// </remarks>
    val esStatus: StateFlow<EsStatus>

    /// <summary>
    /// 电刺激工作状态
    /// </summary>
    val esWorkStatus: EsWorkStatus

    /// 设备异常事件
    val deviceExceptionEvent: SharedFlow<DeviceError>

    /// <summary>
    /// 设备是否支持压力控制
    /// </summary>
    val pressureIsSupported: Boolean

    /// <summary>
    /// 设备是否支持肌电值
    /// </summary>
    val emgIsSupported: Boolean

    /// <summary>
    /// 设备是否支持肌电系数校准
    /// </summary>
    val emgCoefficientIsSupported: Boolean

    /// <summary>
    /// 设备是否支持盆底压控制
    /// </summary>
    val pressureCoefficientIsSupported: Boolean

    /// <summary>
    /// 初始化设备
    /// </summary>
    suspend fun initDeviceInfo(time: Calendar)

    /// <summary>
    /// 获取是否为蓝牙模块单独模式
    /// </summary>
    /// <returns>是否为蓝牙模块单独模式。</returns>
    suspend fun getIsBluetoothControlOnly(): Boolean

    /// <summary>
    /// 设置蓝牙模块单独模式
    /// </summary>
    /// <param name="isBtOnly">蓝牙模块单独模式</param>
    suspend fun setIsBluetoothControlOnly(isBtOnly: Boolean)

    /// ========================================
    /// 使用限制相关
    /// ========================================

    /// <summary>
    /// 设置试用限制
    /// </summary>
    /// <param name="limit">使用限制(内部包含了校验码信息)。</param>
    suspend fun setUseLimit(limit: UseLimit)

    /// <summary>
    /// 解锁使用限制
    /// </summary>
    suspend fun unlockUseLimit()

    /// <summary>
    /// 获取许可证信息
    /// </summary>
    suspend fun getLicense(): License

    /// ========================================
    /// 压力控制相关
    /// ========================================

    /// <summary>
    /// 放气
    /// </summary>
    /// <remarks>
    ///
    /// <line>需要 <see cref="PelvicFloorDevice.pressureIsSupported"/> 等于 true 时才可用。</line>
    ///
    /// </remarks>
    suspend fun deflate()

    /// <summary>
    /// 充气
    /// </summary>
    /// <param name="pressure">目标压力值。为0时，则不进行压力保持。</param>
    /// <param name="max">最大值。缺省为150。</param>
    /// <param name="min">最小值。缺省为10。</param>
    /// <remarks>
    ///
    /// <line>需要 <see cref="PelvicFloorDevice.pressureIsSupported"/> 等于 true 时才可用。</line>
    ///
    /// </remarks>
    suspend fun inflate(pressure: Int, max: Int = 150, min: Int = 10)

    /// <summary>
    /// 读取原始压力值（表压）
    /// </summary>
    /// <returns>压力值(mmHg)</returns>
    suspend fun readRawPressure(): Float

    /// <summary>
    /// 读取压力值
    /// </summary>
    /// <returns>缩放后的压力值(mmHg)</returns>
    suspend fun readPressure(): Float

    /// <summary>
    /// 校准压力值
    /// </summary>
    @Throws(DeviceNotSupportException::class)
    suspend fun calibratePressureValue(
        t1: Float, v1: Float,
        t2: Float, v2: Float,
        t3: Float, v3: Float,
        t4: Float, v4: Float
    )

    /// <summary>
    ///  更新充放气状态
    /// </summary>
    suspend fun updateBalloonStatus()

    /// ========================================
    /// 电刺激控制相关
    /// ========================================

    /// <summary>
    /// 开始电刺激输出
    /// </summary>
    /// <param name="args">电刺激参数</param>
    /// <returns>操作后的电刺激状态</returns>
    suspend fun startEs(args: EsArgs): EsStatus

    /// <summary>
    /// 暂停电刺激输出
    /// </summary>
    /// <returns>操作后的电刺激状态</returns>
    suspend fun pauseEs(): EsStatus

    /// <summary>
    /// 继续电刺激输出
    /// </summary>
    /// <returns>操作后的电刺激状态</returns>
    suspend fun continueEs(): EsStatus

    /// <summary>
    /// 停止电刺激输出
    /// </summary>
    /// <returns>操作后的电刺激状态</returns>
    suspend fun stopEs(): EsStatus

    /// <summary>
    /// 设置电刺激输出强度
    /// </summary>
    /// <param name="intensityA">站位被检明耶强度设定值（0.0~30.0mA）</param>
    /// <param name="intensityB">坐位被检明耶强度设定值（0.0~30.0mA）</param>
    /// <returns>操作后的电刺激状态</returns>
    suspend fun setIntensity(intensityA: Float, intensityB: Float): EsStatus

    /// <summary>
    /// 读取电刺激状态
    /// </summary>
    /// <returns>电刺激状态</returns>
    suspend fun readEsStatus(): EsStatus

    /// ========================================
    /// 肌电相关
    /// ========================================

    /// <summary>
    /// 启动肌电监测
    /// </summary>
    suspend fun startCollectEmg()

    /// <summary>
    /// 停止肌电监测。
    /// </summary>
    suspend fun stopCollectEmg()

    /// <summary>
    /// 读取当前肌电值（使用最近60次的平均值）。
    /// </summary>
    @Throws(DeviceNotSupportException::class)
    suspend fun readEmg(): Emg

    /// <summary>
    /// 重置肌电校准系数
    /// </summary>
    @Throws(DeviceNotSupportException::class)
    suspend fun resetEmgCoefficient()

    /// <summary>
    /// 设置肌电校准系数
    /// </summary>
    @Throws(DeviceNotSupportException::class)
    suspend fun setEmgCoefficient(
        cA10: Float,
        cA50: Float,
        cB10: Float,
        cB50: Float,
        noiseA: Float,
        noiseB: Float
    )

    /// ========================================
    /// 治疗记录相关
    /// ========================================

    /// <summary>
    /// 读取所有治疗记录
    /// </summary>
    /// <returns>治疗记录。不存在，则为空。</returns>
    suspend fun readAllTreatmentRecords(): List<TreatmentRecord>

    /// <summary>
    /// 清空治疗记录
    /// </summary>
    suspend fun clearTreatmentRecords()
}
