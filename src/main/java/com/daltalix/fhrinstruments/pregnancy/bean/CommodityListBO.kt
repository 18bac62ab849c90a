/*
 * A mutable holder for one commodity entry, with nullable code strings such as status and
 * effectiveType, that implements Parcelable so it can travel through Android Parcels. Its Parcel
 * constructor reads fields back in exactly the order writeToParcel writes them: twenty strings, a
 * boxed Int, two strings and a boxed Int. CREATOR is the entry point the framework uses to rebuild
 * instances and arrays from that stream.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so the class gets a no-argument constructor, and the data class
 * derives equals, hashCode and copy from all 24 properties.
 */
data class CommodityListBO(
    /**
     * 按钮名称
     */
    var buttonName: String ?= null,

    /**
     * 按钮跳转url
     */
    var buttonUrl: String ?= null,

    /**
     * 品类id
     */
    var categoryId: String ?= null,

    /**
     * 品类名称
     */
    var categoryName: String ?= null,

    /**
     * 品类服务id
     */
    var categoryServiceId: String ?= null,

    /**
     * 品类服务名称
     */
    var categoryServiceName: String ?= null,

    /**
     * 生效孕周
     */
    var effectiveBeginWeek: String ?= null,

    /**
     * 生效类型
     * 1：当周生效
     * 2：未来生效
     */
    var effectiveType: String ?= null,

    /**
     * 商品id
     */
    var id: String ?= null,

    /**
     * 图片url
     */
    var imageUrl: String ?= null,

    /**
     * 是否是会员特有商品
     * 0：不是会员特有
     * 1：会员特有
     */
    var isVipCost: String ?= null,

    /**
     * 上周领取数量
     */
    var lastQuantity: String ?= null,

    /**
     * 商品名称
     */
    var name: String ?= null,

    /**
     * 订单id
     */
    var orderId: String ?= null,

    /**
     * 证方id
     */
    var packageId: String ?= null,

    /**
     * 父品类id
     */
    var parentCategoryId: String ?= null,

    /**
     * 本次领取
     */
    var quantity: String ?= null,

    /**
     * 商品第二名
     */
    var secondName: String ?= null,

    /**
     * 商品开启状态
     * 1：开始
     * 0：关闭
     */
    var status: String ?= null,

    /**
     * 是否需要使用说明的字段
     * 0：不需要
     * 非0为使用说明id
     */
    var useGuideFlag: String ?= null,

    var type: Int? = 0,
    var categoryParentId: String ?= null,
    var description: String ?= null,
    /**
     * 是否为最后一条 0，非最后一条，1最后一条
     */
    var last:Int? = 0
): Parcelable {
    /**
     * Reading is purely positional, so it must mirror writeToParcel one for one, and moving or
     * adding a field on either side alone shifts every later value. type and last use readValue
     * with a safe cast, so a null that was written comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * writeString keeps null strings, and writeValue tags each Int? so that null also survives.
     * For example, type = null round-trips as null, which writeInt could not represent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonName)
        parcel.writeString(buttonUrl)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryServiceId)
        parcel.writeString(categoryServiceName)
        parcel.writeString(effectiveBeginWeek)
        parcel.writeString(effectiveType)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(isVipCost)
        parcel.writeString(lastQuantity)
        parcel.writeString(name)
        parcel.writeString(orderId)
        parcel.writeString(packageId)
        parcel.writeString(parentCategoryId)
        parcel.writeString(quantity)
        parcel.writeString(secondName)
        parcel.writeString(status)
        parcel.writeString(useGuideFlag)
        parcel.writeValue(type)
        parcel.writeString(categoryParentId)
        parcel.writeString(description)
        parcel.writeValue(last)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Parcelable requires for
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CommodityListBO> {
        override fun createFromParcel(parcel: Parcel): CommodityListBO {
            return CommodityListBO(parcel)
        }

        /**
         * Only allocates null slots, and the caller fills them afterwards.
         */
        override fun newArray(size: Int): Array<CommodityListBO?> {
            return arrayOfNulls(size)
        }
    }
}
