/*
 * Flattens a service-configuration record into a Parcel and rebuilds it from one, so it can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel share one fixed
 * field order. Each nullable Int goes out as a presence flag followed by its value, and the list
 * goes out as a flag, a size and then its items. Both sides must keep this layout in step.
 */
package com.daltalix.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable with a null default, which is why the parcel form carries a presence
 * marker for each number and for the list.
 */
data class MkServiceConfigVO(
    var type: Int? = null,//服务类型
    var serviceId: String? = null,//服务id
    var dimensionVOList: ArrayList<DimensionVOList>? = null,//维度信息
    var evaluationType: Int? = null,//评议方式
    var descriptionDefault: String? = null,//默认文案
    var imageUrl: String? = null,//服务详情的图片
    var summary: String? = null,//服务标题
    var descriptionStatus: Int? = null,//是否有特殊意外情况
    var userAppraiseDescription: String? = null,//用户输入的评议信息
    var code: String? = null,//服务码
    var status: Int? = null,
    var nowMovement:Int? = null,
    var lastMovement:Int? = null,
    var discomfortFlag: Int? = null,
    var fPosition: Int? = null,// 父服务的位置
   ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MkServiceConfigVO> {
            override fun createFromParcel(parcel: Parcel): MkServiceConfigVO {
                // Arguments are read positionally, so their order must match the write order
                // exactly; one mismatch shifts every later value.
                return MkServiceConfigVO(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // Reached only when the flag was non-zero; length items are then decoded
                        // one after another with DimensionVOList's creator.
                        val length = parcel.readInt()
                        List(length) { DimensionVOList.CREATOR.createFromParcel(parcel) }
                    }?.let { ArrayList(it) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
                )
            }
            override fun newArray(size: Int): Array<MkServiceConfigVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The argument is evaluated before the outer writeInt, so a present value writes 1 first
        // and then itself: type = 5 gives ints 1, 5, while null gives a single 0. A stored 0 still
        // round-trips, because it follows the flag 1.
        dest.writeInt(type?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeString(serviceId)
        // The let block ends with forEach and returns Unit, not null, so the elvis write of 0
        // happens only when the list itself is null.
        dimensionVOList?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeInt(evaluationType?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeString(descriptionDefault)
        dest.writeString(imageUrl)
        dest.writeString(summary)
        dest.writeInt(descriptionStatus?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeString(userAppraiseDescription)
        dest.writeString(code)
        dest.writeInt(status?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeInt(nowMovement?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeInt(lastMovement?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeInt(discomfortFlag?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeInt(fPosition?.let {
            dest.writeInt(1)
            it
        } ?: 0)
    }
}
