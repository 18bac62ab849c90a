/*
 * Holds one user-info record of plain fields, task lists, hint lists and nested objects, and
 * carries it across Android Parcel boundaries. writeToParcel writes every constructor property in
 * one fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Nullable
 * ints, lists and nested objects each get a leading 0/1 presence marker. Any change to one side's
 * sequence must be mirrored on the other, or every later read lands on the wrong bytes.
 */
package com.daltalix.fhrinstruments.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo

/**
 * Non-null ints fall back to defaults (status and maxWeeks -1, babyWeek and isShowVip 0, babyType
 * 2). appVipObstetricRemind has no default, so every caller must pass it, even as null. isShowVip
 * and appVipObstetricRemind are var and can change after construction, which also changes this
 * data class's equals and hashCode.
 */
data class MainPageUserInfo(val isVip: Int? = null, val babyMonth: String? = null,
                            val babyYear: String? = null, val head: String? = null,
                            val height: String? = null, val pregnantDay: String? = null,
                            val remindDay: Int? = null, val alreadyDescribe: String? = null,
                            val bornDay: String? = null, val expectedDate: String? = null,
                            val pregnantDescribe: String? = null, val pregnantWeek: String? = null,
                            val prepareDescribe: String? = null, val status: Int = -1,
                            val weight: String? = null, val tasks: List<MainTaskInfo>? = null,
                            val schemeTasks: List<MainTaskInfo>? = null, val mkRuleTasks: List<MainTaskInfo>? = null,
                            val diningMonitor: List<CookbookInfo>? = null, val sportMonitor: List<MainTaskInfo>? = null,
                            val remindRemark: String? = null, var isShowVip: Int = 0,
                            var appVipObstetricRemind: AppVipObstetricRemind?, val weightG: String? = null,
                            val prepareDescribes: List<GrowthHintListInfo>? = null,val pregnantDescribes: List<GrowthHintListInfo>? = null,
                            val alreadyDescribes: List<GrowthHintListInfo>? = null,val newDescribes: List<GrowthHintListInfo>? = null,
                            val maxWeeks:Int = -1,val babyWeek:Int = 0,val babyType:Int = 2,val topHipLength:String? = null,
                            val menstrualPhaseResult:MenstrualPhaseResult? = null
) : Parcelable {

    // Encodes a nullable Int as a marker plus value: isVip = 3 writes 1 then 3, while null writes
    // only 0. createFromParcel relies on that marker to know whether a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isVip)
        }
        // writeString already handles null itself, so String fields need no marker of their own.
        parcel.writeString(babyMonth)
        parcel.writeString(babyYear)
        parcel.writeString(head)
        parcel.writeString(height)
        parcel.writeString(pregnantDay)
        if (remindDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remindDay)
        }
        parcel.writeString(alreadyDescribe)
        parcel.writeString(bornDay)
        parcel.writeString(expectedDate)
        parcel.writeString(pregnantDescribe)
        parcel.writeString(pregnantWeek)
        parcel.writeString(prepareDescribe)
        // status is non-null and is written bare, with no marker; the default -1 passes through
        // unchanged.
        parcel.writeInt(status)
        parcel.writeString(weight)
        // Lists are written as marker, size, then elements. Null writes 0; an empty list writes 1,
        // 0; a two-item list writes 1, 2 and then both items. This keeps null and empty apart
        // after a round trip.
        if (tasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tasks.size)
            for (mainTaskInfo in tasks) {
                // Each MainTaskInfo writes its fields inline with no class name in front. The
                // reader must therefore call MainTaskInfo.createFromParcel directly, not
                // readParcelable.
                mainTaskInfo.writeToParcel(parcel, flags)
            }
        }
        if (schemeTasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(schemeTasks.size)
            for (mainTaskInfo in schemeTasks) {
                mainTaskInfo.writeToParcel(parcel, flags)
            }
        }

        if (mkRuleTasks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mkRuleTasks.size)
            for (mainTaskInfo in mkRuleTasks) {
                mainTaskInfo.writeToParcel(parcel, flags)
            }
        }

        if (diningMonitor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diningMonitor.size)
            for (cookbookInfo in diningMonitor) {
                // Unlike the task lists, CookbookInfo items go through writeParcelable, which
                // records the class name before the object. This pairs with readParcelable in
                // createFromParcel.
                parcel.writeParcelable(cookbookInfo, flags)
            }
        }

        if (sportMonitor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sportMonitor.size)
            for (mainTaskInfo in sportMonitor) {
                mainTaskInfo.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(remindRemark)
        parcel.writeInt(isShowVip)
        if (appVipObstetricRemind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // appVipObstetricRemind is a var, so Kotlin will not smart-cast it after the null
            // check. The !! supplies the non-null type instead.
            appVipObstetricRemind!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(weightG)

        // The four GrowthHintListInfo lists below share the same marker, size and writeParcelable
        // layout, in the order prepare, pregnant, already, new.
        if (prepareDescribes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prepareDescribes.size)
            for (info in prepareDescribes) {
                parcel.writeParcelable(info, flags)
            }
        }
        if (pregnantDescribes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pregnantDescribes.size)
            for (info in pregnantDescribes) {
                parcel.writeParcelable(info, flags)
            }
        }
        if (alreadyDescribes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alreadyDescribes.size)
            for (info in alreadyDescribes) {
                parcel.writeParcelable(info, flags)
            }
        }
        if (newDescribes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(newDescribes.size)
            for (info in newDescribes) {
                parcel.writeParcelable(info, flags)
            }
        }
        // These three ints and topHipLength carry no presence marker because the ints are non-null
        // and writeString handles null.
        parcel.writeInt(maxWeeks)
        parcel.writeInt(babyWeek)
        parcel.writeInt(babyType)
        parcel.writeString(topHipLength)
        // menstrualPhaseResult is written last, so createFromParcel must read it last.
        if (menstrualPhaseResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            menstrualPhaseResult!!.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 reports that the parcel contains no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes a static CREATOR field on MainPageUserInfo, which is
    // where the Android Parcelable machinery looks for the creator.
    companion object CREATOR : Parcelable.Creator<MainPageUserInfo> {
        override fun createFromParcel(parcel: Parcel): MainPageUserInfo {
            // create mirrors the 0/1 marker written for isVip: a 0 means no value follows and
            // isVip stays null.
            var create = true
            val isVip: Int?
            if (parcel.readInt() == 0) {
                create = false
            }
            if (create) {
                isVip = parcel.readInt()
            } else {
                isVip = null
            }
            val babyMonth = parcel.readString()
            val babyYear = parcel.readString()
            val head = parcel.readString()
            val height = parcel.readString()
            val pregnantDay = parcel.readString()
            var remindDay: Int? = null
            // Same marker check as isVip, written more compactly. The next int is read only when
            // the marker is nonzero.
            if (parcel.readInt() != 0) {
                remindDay = parcel.readInt()
            }
            val alreadyDescribe = parcel.readString()
            val bornDay = parcel.readString()
            val expectedDate = parcel.readString()
            val pregnantDescribe = parcel.readString()
            val pregnantWeek = parcel.readString()
            val prepareDescribe = parcel.readString()
            // status is read without a marker, matching its bare write.
            val status = parcel.readInt()
            val weight = parcel.readString()
            var tasks: MutableList<MainTaskInfo>? = null
            if (parcel.readInt() != 0) {
                // A size of 0 still yields an empty list rather than null, because the marker was
                // 1.
                val tasksSize = parcel.readInt()
                tasks = ArrayList()
                for (i in 0 until tasksSize) {
                    // The elements are read inline by MainTaskInfo's own creator, matching the
                    // inline writeToParcel calls.
                    tasks.add(MainTaskInfo.createFromParcel(parcel))
                }
            }
            var schemeTasks: MutableList<MainTaskInfo>? = null;
            if (parcel.readInt() != 0) {
                val schemeSize = parcel.readInt()
                schemeTasks = ArrayList()
                for (i in 0 until schemeSize) {
                    schemeTasks.add(MainTaskInfo.createFromParcel(parcel))
                }
            }

            var mkRuleTask: MutableList<MainTaskInfo>? = null;

            if (parcel.readInt() != 0) {
                val mkRuleTaskSize = parcel.readInt()
                mkRuleTask = ArrayList()
                for (i in 0 until mkRuleTaskSize) {
                    mkRuleTask.add(MainTaskInfo.createFromParcel(parcel))
                }
            }
            var diningMonitors: MutableList<CookbookInfo>? = null
            if (parcel.readInt() != 0) {
                val diningMonitorSize = parcel.readInt()
                diningMonitors = ArrayList()
                for (i in 0 until diningMonitorSize) {
                    // readParcelable uses this class's class loader to resolve the stored class
                    // name. The !! throws NullPointerException if a null comes back.
                    diningMonitors.add(parcel.readParcelable(MainPageUserInfo::class.java.classLoader)!!)
                }
            }
            var sportMonitor: MutableList<MainTaskInfo>? = null
            if (parcel.readInt() != 0) {
                val sportMonitorSize = parcel.readInt()
                sportMonitor = ArrayList()
                for (i in 0 until sportMonitorSize) {
                    sportMonitor.add(MainTaskInfo.createFromParcel(parcel))
                }
            }
            val remindRemark = parcel.readString()
            // isShowVip was written bare, so it is read without a marker.
            val isShowVip = parcel.readInt()
            var appVipObstetricRemind: AppVipObstetricRemind? = null
            if (parcel.readInt() != 0) {
                // Reads the nested object inline only when the marker was nonzero, mirroring the
                // write in writeToParcel.
                appVipObstetricRemind = AppVipObstetricRemind.createFromParcel(parcel)
            }
            val weightG = parcel.readString()

            var prepareDescribesList: MutableList<GrowthHintListInfo>? = null
            if (parcel.readInt() != 0) {
                val prepareSize = parcel.readInt()
                prepareDescribesList = ArrayList()
                for (i in 0 until prepareSize) {
                    // Each of the four hint lists is read with the same marker, size and
                    // readParcelable steps, in the written order.
                    prepareDescribesList.add(parcel.readParcelable(MainPageUserInfo::class.java.classLoader)!!)
                }
            }
            var pregnantDescribesList: MutableList<GrowthHintListInfo>? = null
            if (parcel.readInt() != 0) {
                val pregnantSize = parcel.readInt()
                pregnantDescribesList = ArrayList()
                for (i in 0 until pregnantSize) {
                    pregnantDescribesList.add(parcel.readParcelable(MainPageUserInfo::class.java.classLoader)!!)
                }
            }
            var alreadyDescribesList: MutableList<GrowthHintListInfo>? = null
            if (parcel.readInt() != 0) {
                val alreadySize = parcel.readInt()
                alreadyDescribesList = ArrayList()
                for (i in 0 until alreadySize) {
                    alreadyDescribesList.add(parcel.readParcelable(MainPageUserInfo::class.java.classLoader)!!)
                }
            }
            var newDescribesList: MutableList<GrowthHintListInfo>? = null
            if (parcel.readInt() != 0) {
                val newSize = parcel.readInt()
                newDescribesList = ArrayList()
                for (i in 0 until newSize) {
                    newDescribesList.add(parcel.readParcelable(MainPageUserInfo::class.java.classLoader)!!)
                }
            }
            // maxWeeks, babyWeek, babyType and topHipLength follow the same sequence as the
            // writes.
            val maxWeeks = parcel.readInt()
            val babyWeek = parcel.readInt()
            val babyType = parcel.readInt()
            val topHipLength = parcel.readString()
            var menstrualPhaseResult: MenstrualPhaseResult? = null
            if (parcel.readInt() != 0) {
                // The final marker decides whether a MenstrualPhaseResult is read or left null.
                menstrualPhaseResult = MenstrualPhaseResult.createFromParcel(parcel)
            }

            // Arguments are positional and must follow the constructor's declaration order. The
            // local mkRuleTask fills mkRuleTasks, and diningMonitors fills diningMonitor.
            return MainPageUserInfo(isVip, babyMonth, babyYear, head, height, pregnantDay, remindDay,
                    alreadyDescribe, bornDay, expectedDate, pregnantDescribe, pregnantWeek,
                    prepareDescribe, status, weight, tasks, schemeTasks, mkRuleTask, diningMonitors, sportMonitor,
                    remindRemark, isShowVip, appVipObstetricRemind, weightG,
                    prepareDescribesList, pregnantDescribesList, alreadyDescribesList, newDescribesList,
                    maxWeeks, babyWeek, babyType, topHipLength,
                    menstrualPhaseResult)
        }

        /**
         * Returns an array of the requested size, filled with nulls, which Parcel fills in when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<MainPageUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
