/*
 * Holds one report record with patient, hospital, schedule and result fields, plus child reports
 * and nested result and image types, and flattens it into an Android Parcel and rebuilds it. The
 * Gson annotation maps the JSON key "_id" onto ReportResult.id; the other fields keep their own
 * names. For each class, writeToParcel and CREATOR.createFromParcel must walk the fields in the
 * same order, because a Parcel holds no field names. Nullable Ints and nested objects are written
 * as a 1 or 0 presence flag, then the value only when the flag is 1. Lists of objects add a count
 * after the flag.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter defaults to null, so a partly filled JSON object or an empty
 * constructor call still builds. The positional reader in CREATOR depends on this parameter order.
 */
data class ReportItemBean(
    val age: Int? = null,
    val birthday: String? = null,
    val checkTime: String? = null,
    val chineseName: String? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val description: String? = null,
    val detectionTime: String? = null,
    val diagnosticResults: String? = null,
    val doctorAdvice: String? = null,
    val doctorId: String? = null,
    val estimatedTime: String? = null,
    val gestationalWeek: String? = null,
    val hospitalId: String? = null,
    val hospitalName: String? = null,
    val hospitalRoundId: String? = null,
    val imageUrl: String? = null,
    val inspectionItemId: List<String?>? = null,
    val inspectionItems: String? = null,
    val lastMenstrual: String? = null,
    val mobile: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val patientRegisterNumber: String? = null,
    val pregnantStatus: Int? = null,
    val reportCompletionTime: String? = null,
    val reportId: String? = null,
    val reportParentId: String? = null,
    val reportResult: ReportResult? = null,
    val reportStatus: Int? = null,
    val reportType: Int? = null,
    val reportTypeName: String? = null,
    val reservationTime: String? = null,
    val sessionId: String? = null,
    val uploadType: Int? = null,
    val userId: String? = null,
    val vipObstetricsId: String? = null,
    val vipObstetricsName: String? = null,
    val vipReportInfoList: List<ReportItemBean>? = null,
    val reportSource: Int? = null,
    ) : Parcelable {


    // Writes fields in declaration order. For a nullable Int, age = 30 writes the ints 1 then 30,
    // while age = null writes only 0. The reader checks that first int to know whether a value
    // follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            age?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(birthday)
            writeString(checkTime)
            writeString(chineseName)
            writeString(createId)
            writeString(createTime)
            writeString(description)
            writeString(detectionTime)
            writeString(diagnosticResults)
            writeString(doctorAdvice)
            writeString(doctorId)
            writeString(estimatedTime)
            writeString(gestationalWeek)
            writeString(hospitalId)
            writeString(hospitalName)
            writeString(hospitalRoundId)
            writeString(imageUrl)
            // writeStringList accepts a null list and null elements. createStringArrayList on the
            // reading side gives back null for a null list, so this field needs no presence flag.
            writeStringList(inspectionItemId)
            writeString(inspectionItems)
            writeString(lastMenstrual)
            writeString(mobile)
            writeString(modifyId)
            writeString(modifyTime)
            writeString(patientRegisterNumber)
            pregnantStatus?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(reportCompletionTime)
            writeString(reportId)
            writeString(reportParentId)
            // The nested result is written inline through its own writeToParcel, with no class
            // name, so the reader must call ReportResult.createFromParcel directly at the same
            // position.
            reportResult?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            reportStatus?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            reportType?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(reportTypeName)
            writeString(reservationTime)
            writeString(sessionId)
            uploadType?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(userId)
            writeString(vipObstetricsId)
            writeString(vipObstetricsName)
            // Child reports are written as the flag 1, the count, then each child's full field
            // sequence, which includes that child's own vipReportInfoList. For two children the
            // stream holds 1, 2 and then two complete item records; a null list writes just 0.
            vipReportInfoList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            reportSource?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    // Returns 0 because none of these fields carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when it unparcels this class.
    companion object CREATOR : Parcelable.Creator<ReportItemBean> {
        override fun createFromParcel(parcel: Parcel): ReportItemBean {
            // Arguments are passed by position and Kotlin evaluates them left to right, so each
            // read consumes the stream in the order writeToParcel produced it. Adding, removing or
            // reordering a field without changing both methods shifts every later read.
            return ReportItemBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ReportResult.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else mutableListOf<ReportItemBean>().apply {
                    // The count is read only after a presence flag of 1. Each child is rebuilt
                    // recursively, which consumes exactly the records the writer emitted for it.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ReportItemBean.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable array readers then
         * fill.
         */
        override fun newArray(size: Int): Array<ReportItemBean?> {
            return arrayOfNulls(size)
        }
    }

    // Holds a report's result: its id, per-image entries, plain image strings and result text,
    // parcelled with the same flag and count scheme as the outer class.
    data class ReportResult(
        @SerializedName("_id")
        val id: String? = null,
        val aloneImages: List<AloneImage>? = null,
        val images: List<String?>? = null,
        val result: String? = null
    ) : Parcelable {
        /**
         * Writes in this order: id, the aloneImages flag, then the count and each entry when the
         * flag is 1, the images string list, and result. createFromParcel below reads in this same
         * sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            aloneImages?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { aloneImage ->
                    aloneImage.writeToParcel(parcel, flags)
                }
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeStringList(images)
            parcel.writeString(result)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReportResult> {
            override fun createFromParcel(parcel: Parcel): ReportResult {
                return ReportResult(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<AloneImage>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(AloneImage.createFromParcel(parcel))
                        }
                    },
                    parcel.createStringArrayList(),
                    parcel.readString()
                )
            }

            /**
             * Fills the same array role for ReportResult that newArray does for the outer class.
             */
            override fun newArray(size: Int): Array<ReportResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    // One image entry inside a ReportResult. Only discernCode is a nullable Int, so it alone
    // carries a presence flag when parcelled.
    data class AloneImage(
        val discernCode: Int? = null,
        val discernCodeName: String? = null,
        val imageId: String? = null,
        val imageProjectName: String? = null,
        val imageUrl: String? = null,
        val imageUrls: List<String?>? = null,
        val reportPurpose: String? = null,
        val userId: String? = null
    ) : Parcelable {
        /**
         * Writes the discernCode flag and its value when present, then the four strings, the
         * imageUrls list and the last two strings. This order must match the positional reads in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            discernCode?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: parcel.writeInt(0)
            parcel.writeString(discernCodeName)
            parcel.writeString(imageId)
            parcel.writeString(imageProjectName)
            parcel.writeString(imageUrl)
            parcel.writeStringList(imageUrls)
            parcel.writeString(reportPurpose)
            parcel.writeString(userId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AloneImage> {
            /**
             * Reads the flag first, then the Int only if the flag is nonzero, followed by the
             * strings and list in written order.
             */
            override fun createFromParcel(parcel: Parcel): AloneImage {
                return AloneImage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Fills the same array role for AloneImage that newArray does for the outer class.
             */
            override fun newArray(size: Int): Array<AloneImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
