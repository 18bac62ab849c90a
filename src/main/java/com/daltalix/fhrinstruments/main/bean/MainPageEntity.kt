/*
 * Carries the home page payload (two strings, one nullable Int, and the rest nullable lists of
 * section items) and lets it cross Android Parcel boundaries. writeToParcel emits the properties
 * in declaration order: each list as a presence flag, a size and then each element's own parcel
 * form, and aiStatus as a flag plus its value. The secondary constructor reads them back in that
 * same order, so the reads and writes form one positional format with no field names or tags. Any
 * property added, removed or reordered must be changed in the constructor signature, the reader
 * and the writer together, or every later field reads the wrong bytes.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

//对应首页主数据
data class MainPageEntity(val content_column_version: String?
                          , val home_advertisement: MutableList<MainPageAdv>? //首页banner
                          , val home_media: MutableList<MainPageVideo>?//媒体号
                          , val home_welfare: MutableList<MainPageDiscounts>? //优惠活动
                          , val home_content: MutableList<MainPageInformation>? //健康资讯
                          , val home_service: MutableList<MainPageServiceSpace>?//服务空间
                          , val home_package: MutableList<MainPageService>? //服务包
                          , val home_tool_0: MutableList<MainTools>?
                          , val home_tool_1: MutableList<MainTools>?
                          , val home_tool_3: MutableList<MainTools>?
                          , val home_tool_4: MutableList<MainTools>?
                          , val column_home_Intelligent_tools: MutableList<MainTools>?   // 智能工具
                          , val home_content_activity: MutableList<MainPageInformation>?   // 资讯活动
                          , val home_content_pregnant: MutableList<MainPageInformation>?   // 孕产课堂
                          , val hospital_health: MutableList<MainTools>?
                          , val hospital_package: MutableList<MainPageService>?   // 院所服务包
                          , val hospital_service: MutableList<MainTools>?   // 院所服务
                          , val hospital_advertisement: MutableList<MainPageAdv>?   // 院所banner
                          , val mall_advertisement: MutableList<MainPageAdv>?   // 商城广告banner
                          , val content_column_content_url: String?
                          , val home_vip_obstetric: MutableList<MainVipObstetric>?
                          , val home_livetrailer: MutableList<TutorialEntity>?   // 直播预告
                          , val home_liveplayback: MutableList<TutorialEntity>?   // 直播回放
                          , val home_teachingvideos: MutableList<TutorialEntity>?   // 教学视频
                          , val home_membershipcourses: MutableList<TutorialEntity>?   // 会员课程
                          , val home_activity: MutableList<TutorialEntity>?   // 平台活动

                          , val home_sugar_control: MutableList<MainPageAdv>?   //控糖餐卡片
                          , val tszx: MutableList<MainPageAdv>?   //特殊资质卡片
                          , val aiStatus: Int?
) : Parcelable {
    // Rebuilds the object purely by position. Kotlin evaluates the arguments left to right, so
    // each readInt or readString takes the next value in the order writeToParcel wrote it. The
    // suppression covers the list-level cast needed for home_vip_obstetric further down.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) {
                // A zero flag means the writer saw a null list and wrote only that flag, so no
                // size or elements follow and nothing more is consumed here. Any nonzero flag
                // counts as present.
                null
            } else {
                // The size is read only after a nonzero flag. MutableList(n) then runs the lambda
                // n times in index order, each run taking one element. Example: flag 1, size 2
                // gives two MainPageAdv reads. Flag 1, size 0 gives an empty list, not null.
                MutableList(parcel.readInt()) {
                    // parcelableCreator from kotlinx.parcelize supplies MainPageAdv's creator. The
                    // element is read with no class name in front, matching the bare writeToParcel
                    // call in the writer, so the element type is fixed here and not taken from the
                    // stream.
                    parcelableCreator<MainPageAdv>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    // Calls createFromParcel on MainPageVideo directly, so its companion is the
                    // creator. The parcel layout is the same as the other lists.
                    MainPageVideo.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    parcelableCreator<MainPageDiscounts>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainPageInformation.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    parcelableCreator<MainPageServiceSpace>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainPageService.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    // First of the MainTools lists (home_tool_0). All these lists share one
                    // element type and are told apart only by their position.
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // home_tool_1. Swapping two of these same-typed blocks would still compile and
                // run, but it would quietly move data between sections.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // home_tool_3. The writer has no home_tool_2 slot either, so the two sides stay
                // aligned.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // home_tool_4.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // column_home_Intelligent_tools, the last MainTools list in this first run.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // home_content_activity, followed by home_content_pregnant. Both are
                // MainPageInformation lists in the same layout as home_content.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainPageInformation.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainPageInformation.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // hospital_health, read as MainTools.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // hospital_package, read as MainPageService.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainPageService.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // hospital_service, read as MainTools.
                null
            } else {
                MutableList(parcel.readInt()) {
                    MainTools.CREATOR.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // hospital_advertisement, followed by mall_advertisement. Both are MainPageAdv
                // lists.
                null
            } else {
                MutableList(parcel.readInt()) {
                    parcelableCreator<MainPageAdv>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    parcelableCreator<MainPageAdv>().createFromParcel(parcel)
                }
            },
            parcel.readString(),

            if (parcel.readInt() == 0) {
                // The readString just above restores content_column_content_url, which the writer
                // places between mall_advertisement and home_vip_obstetric. This flag belongs to
                // home_vip_obstetric.
                null
            } else {
                MutableList(parcel.readInt()) {
                    // Unlike the other lists, each element is read with readParcelable. It first
                    // reads the class name that writeParcelable stored and resolves it through
                    // MainPageEntity's class loader. Its result is nullable, so the whole list is
                    // cast to the non-null element type.
                    parcel.readParcelable<MainVipObstetric>(MainPageEntity::class.java.classLoader)
                } as MutableList<MainVipObstetric>
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    // First of the TutorialEntity lists: home_livetrailer, then home_liveplayback,
                    // home_teachingvideos, home_membershipcourses and home_activity, in that
                    // order.
                    TutorialEntity.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    TutorialEntity.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    TutorialEntity.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    TutorialEntity.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    TutorialEntity.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    // home_sugar_control, read as MainPageAdv.
                    parcelableCreator<MainPageAdv>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    // tszx, the last list, also read as MainPageAdv.
                    parcelableCreator<MainPageAdv>().createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) {
                // aiStatus uses the same presence flag. A zero leaves it null, and any other flag
                // means one more Int follows.
                null
            } else {
                parcel.readInt()
            }
    )

    // Writes every property in declaration order, matching the reads in the parcel constructor
    // step for step. Each nullable list becomes 0 alone, or 1, its size and then its elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the nullable content_column_version needs no flag of its
        // own.
        parcel.writeString(content_column_version)
        // Inside run, this is the nullable list itself. Example: a list of two banners writes 1,
        // 2, then the two bodies, while a null list writes only 0.
        home_advertisement.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements because the reader builds the list with
                // MutableList(size) and needs the count up front.
                parcel.writeInt(this.size)
                // Each element writes only its own fields and no class name. The reader must
                // therefore use the same element class's creator.
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // Same layout for home_media. Each block below repeats it for the next property, in
        // declaration order.
        home_media.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        home_welfare.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_content.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_service.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_package.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // The MainTools blocks for home_tool_0, 1, 3 and 4 follow in that order. The reader
        // expects exactly this sequence.
        home_tool_0.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_tool_1.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_tool_3.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_tool_4.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // column_home_Intelligent_tools comes after the four home_tool lists, matching the
        // constructor.
        column_home_Intelligent_tools.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_content_activity.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_content_pregnant.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // Hospital sections come next: hospital_health, hospital_package, hospital_service,
        // hospital_advertisement.
        hospital_health.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        hospital_package.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        hospital_service.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        hospital_advertisement.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // mall_advertisement closes the first run of lists, before the second string.
        mall_advertisement.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // content_column_content_url sits between mall_advertisement and home_vip_obstetric. Its
        // position must match the reader's second readString.
        parcel.writeString(content_column_content_url)
        // Same flag and size prefix as the other lists, but the element encoding differs.
        home_vip_obstetric.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                // writeParcelable stores the element's class name before its body. That is why the
                // reader uses readParcelable for this list only, and the two calls must stay
                // paired.
                this.forEach { it ->
                    parcel.writeParcelable(it, flags)
                }
            }

        }
        // The five TutorialEntity lists follow in the same order the constructor reads them.
        home_livetrailer.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_liveplayback.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }

        home_teachingvideos.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_membershipcourses.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        home_activity.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // home_sugar_control, then tszx, both written as MainPageAdv bodies.
        home_sugar_control.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        tszx.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it ->
                    it.writeToParcel(parcel, flags)
                }
            }

        }
        // aiStatus is written last, as a flag followed by the value only when it is present.
        aiStatus.run {
            if (null == this) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Here this has been smart-cast from Int? to Int, so it can be written as is.
                // Example: aiStatus 3 writes 1 then 3, and null writes just 0.
                parcel.writeInt(this)
            }

        }
    }

    // Returns 0, so no special contents such as file descriptors are declared for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Android
    // Parcelable machinery looks up when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<MainPageEntity> {
        /**
         * Delegates to the secondary constructor, which reads the positional format written by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MainPageEntity {
            return MainPageEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<MainPageEntity?> {
            return arrayOfNulls(size)
        }
    }


}
