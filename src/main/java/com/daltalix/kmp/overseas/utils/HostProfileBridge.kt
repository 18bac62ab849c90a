package com.daltalix.kmp.overseas.utils

/**
 * 宿主 APP 用户资料桥接对象
 *
 * 用于在 kMP 侧读取/更新用户信息、孕期信息、医院信息、知情同意状态
 * 由宿主 APP 注入具体实现
 */
object HostProfileBridge {

    /**
     * 由宿主 APP 注入的资料 Provider
     */
    private var provider: HostProfileProvider? = null

    /**
     * 注入宿主用户资料 Provider
     *
     * @param provider 实现 HostProfileProvider 接口的对象
     */
    fun setProvider(provider: HostProfileProvider?) {
        // Null detaches the host. After that, every getter returns null, and setters and
        // notifications are dropped without error.
        this.provider = provider
    }

    /**
     * 获取当前用户信息
     */
    fun getUserInfo(): UserProfile? = provider?.getUserInfo()

    /**
     * 更新当前用户信息
     *
     * @param userInfo 用户资料
     */
    fun setUserInfo(userInfo: UserProfile?) {
        // Writes go straight to the host. This bridge keeps no copy, so a later getUserInfo
        // reflects only what the host stores.
        provider?.setUserInfo(userInfo)
    }

    /**
     * 获取当前孕期信息
     */
    fun getPregnancyProfile(): PregnantProfile? = provider?.getPregnancyProfile()

    /**
     * 更新当前孕期信息
     *
     * @param profile 孕期资料
     */
    fun setPregnancyProfile(profile: PregnantProfile?) {
        provider?.setPregnancyProfile(profile)
    }

    /**
     * 获取当前医院信息
     */
    fun getHostpitalInfo(): HospitalProfile? = provider?.getHostpitalInfo()

    /**
     * 更新当前医院信息
     *
     * @param hospitalInfo 医院资料
     */
    fun setHospitalInfo(hospitalInfo: HospitalProfile?) {
        provider?.setHospitalInfo(hospitalInfo)
    }

    /**
     * 获取当前知情同意签署状态
     */
    fun getConsentSignState(): Boolean? = provider?.getConsentSignState()

    /**
     * 更新知情同意签署状态
     *
     * @param isSigned 是否已签署
     */
    fun setConsentSignState(isSigned: Boolean) {
        provider?.setConsentSignState(isSigned)
    }

    /**
     * 获取当前用户所属群组 ID
     */
    fun getGroupId(): String? = provider?.getGroupId()

    /**
     * 通知宿主孕期信息已更新
     */
    fun notifyPregnancyProfileChanged() {
        provider?.notifyPregnancyProfileChanged()
    }
}
