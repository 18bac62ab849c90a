package com.daltalix.kmp.overseas.utils

/**
 * 宿主 APP 用户资料提供者接口
 *
 * 由宿主 APP 实现此接口，为 kMP 侧提供用户信息、孕期信息等资料的读写能力
 */
interface HostProfileProvider {

    /**
     * 获取当前用户信息
     *
     * @return 用户信息，可能为 null
     */
    fun getUserInfo(): UserProfile?

    /**
     * 更新当前用户信息
     *
     * @param userInfo 用户信息
     */
    fun setUserInfo(userInfo: UserProfile?)

    /**
     * 获取当前孕期信息
     *
     * @return 孕期信息，可能为 null
     */
    fun getPregnancyProfile(): PregnantProfile?

    /**
     * 更新当前孕期信息
     *
     * @param profile 孕期信息
     */
    fun setPregnancyProfile(profile: PregnantProfile?)

    /**
     * 获取当前医院信息
     *
     * @return 医院信息，可能为 null
     */
    fun getHostpitalInfo(): HospitalProfile?

    /**
     * 更新当前医院信息
     *
     * @param hospitalInfo 医院信息
     */
    fun setHospitalInfo(hospitalInfo: HospitalProfile?)

    /**
     * 获取当前知情同意签署状态
     *
     * @return 是否已签署，可能为 null
     */
    fun getConsentSignState(): Boolean?

    /**
     * 更新知情同意签署状态
     *
     * @param isSigned 是否已签署
     */
    fun setConsentSignState(isSigned: Boolean)

    /**
     * 获取当前用户所属群组 ID
     *
     * @return 群组 ID，可能为 null
     */
    fun getGroupId(): String?

    /**
     * 通知宿主孕期信息已更新。
     * 默认空实现，宿主可按需覆写。
     */
    fun notifyPregnancyProfileChanged() {}
}
