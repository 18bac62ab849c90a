/*
 * Converts PregnantInfoModel to and from kotlinx.serialization formats as one structure of 78
 * optional, nullable elements. The descriptor fixes each element's name and index, and
 * childSerializers fixes its String, Int or Boolean serializer. deserialize reads each element
 * into its own local and records in three Int masks which indices arrived. Reading takes one of
 * two paths: the sequential path, where all elements come in order, or a loop driven by
 * decodeElementIndex. Both paths close the structure and then pass the masks, the 78 values and a
 * trailing null to the constructor. serialize opens the structure, lets `write$Self$core_release`
 * write the elements, and then closes it.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Marked deprecated at the default warning level, so code that refers to the class still compiles,
 * with a warning. The companion's serializer() returns the nested `$serializer` object, which
 * holds all of the reading and writing logic shown for this type.
 */
@Deprecated("暂时不能使用，待kmp实现 档案 登录")
@Serializable
class PregnantInfoModel {

    /**
     * Every element has to agree in three places: its index, its declared type, and its mask bit.
     * Element n is read with the serializer of its type (String, Int or Boolean) and sets bit n %
     * 32 of mask n / 32. Adding, removing or reordering an element therefore means changing the
     * variable list, the sequential block, the when branch and the constructor call together, or
     * values land in the wrong slot.
     */
    @OptIn(InternalSerializationApi::class)
    object `$serializer` : GeneratedSerializer<PregnantInfoModel> {
        /**
         * The element indices 0 to 77 used below are positions in this descriptor. Its element
         * order has to match the order of the values passed to the constructor at the end of
         * deserialize.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.daltalix.kmp.overseas.bean.PregnantInfoModel", this, 78).apply {
                // A name's position in this list is its element index: badPregnancyHistory is 0,
                // conceptionMethod is 2, twoChildren is 53 and babyNames is 77. Passing true to
                // addElement marks every element optional, so a format may leave any key out.
                // newbornId at 57 and newBornId at 66 differ only in letter case and are two
                // separate elements. The list length has to stay equal to the 78 given to the
                // descriptor. Inserting a name shifts every later index by one.
                listOf(
                    "badPregnancyHistory", "beHospitalizedNo", "conceptionMethod", "contactMobile",
                    "createId", "createTime", "currentPregnancySituation", "deliveriesNumber",
                    "departmentId", "departmentName", "disgustingHabit", "earlyPregnancyTime",
                    "emergencyContact", "establishDay", "establishWeek", "familyChildrenNumber",
                    "familyGeneticHistory", "frontBmi", "frontHeight", "frontWeight", "hospitalId",
                    "hospitalName", "husbandBadHabits", "husbandDiseaseHistory", "id", "lastMenstrual",
                    "lastMenstrualFirst", "correctedDueDate", "marriageAge", "modifyId", "modifyTime",
                    "no", "outpatientNo", "pastHistory", "payWay", "physicalBurden", "pregnancyHistory",
                    "pregnancyMedication", "pregnancyNumber", "pregnancyTimes", "relationship",
                    "restAddress", "restArea", "restCity", "restCommunity", "restProvince", "restStreet",
                    "reviewId", "reviewTime", "riskLevel", "source", "state", "status", "twoChildren",
                    "userId", "workplace", "ogtt", "newbornId", "newbornName", "newbornSex",
                    "newbornBirthday", "babyAgeStr", "diabetesType", "defaultFlag", "patientIdCard",
                    "patientRegisterNumber", "newBornId", "deliveryTime", "deliveryMethod",
                    "latestMenstrual", "menstrualPeriod", "menstrualCycle", "isDefault",
                    "riskAssessConfirmed", "week", "weekAndDay", "dueDate", "babyNames"
                ).forEach { addElement(it, true) }
            }

        /**
         * The descriptor above is built with this object as its generator, and it takes its
         * element descriptors from the array returned here. Position n must therefore hold the
         * same type that deserialize uses for element n. If they differ, the descriptor describes
         * one type while another is actually read.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Every slot is wrapped in nullable because each element is declared with a nullable
            // type, so a null value for any key describes and decodes without error. The three
            // locals are reused across the whole array and are not built once per element.
            val s = String.serializer().nullable
            // Int is used at indices 2, 7, 13 to 15, 28, 34, 38 to 40, 49 to 52, 59, 62, 63, 68,
            // 70, 71 and 73, which makes 21 elements.
            val i = Int.serializer().nullable
            // Boolean appears only twice, at index 53 (twoChildren) and index 72 (isDefault). The
            // remaining 55 elements use String.
            val b = Boolean.serializer().nullable
            // The array holds eight serializers per row, so row r covers indices 8r to 8r + 7, and
            // the last row holds only 72 to 77. For example, the sixth entry of the seventh row is
            // index 6 * 8 + 5 = 53, which is the Boolean b. The array length has to come to 78,
            // the same as the descriptor count.
            return arrayOf(
                s, s, i, s, s, s, s, i,
                s, s, s, s, s, i, i, i,
                s, s, s, s, s, s, s, s,
                s, s, s, s, i, s, s, s,
                s, s, i, s, s, s, i, i,
                i, s, s, s, s, s, s, s,
                s, i, i, i, i, b, s, s,
                s, s, s, i, s, s, i, i,
                s, s, s, s, i, s, i, i,
                b, i, s, s, s, s
            )
        }

        /**
         * Builds one object from a single structure. Both reading paths end with three masks and
         * 78 nullable values, which are then handed to the constructor in index order.
         */
        override fun deserialize(decoder: Decoder): PregnantInfoModel {
            // Every element read goes through this composite decoder. It is closed with
            // endStructure on the same descriptor only after the last element has been read.
            val decode = decoder.beginStructure(descriptor)
            // Bit masks of the elements read: elements 0-31, 32-63 and 64-77
            var localMask0: Int
            // Neither this mask nor the next has an initial value. Each branch of the if below
            // assigns all three masks, and Kotlin requires that before the constructor call reads
            // them. Any new branch would have to assign all three as well.
            var localMask1: Int
            // Only 14 of this mask's bits ever carry meaning, because 78 - 64 = 14 elements remain
            // after the first two masks.
            var localMask2: Int
            // All 78 slots start as null. An element that never appears in the input therefore
            // reaches the constructor as null with its mask bit still clear.
            var element0: String? = null
            // Each slot's type matches the serializer at the same index in childSerializers. That
            // lets every read below assign its result straight into the slot without a cast.
            var element1: String? = null
            // First Int slot, for conceptionMethod. Its type has to match the Int serializer at
            // index 2 in childSerializers and in both reads below.
            var element2: Int? = null
            var element3: String? = null
            var element4: String? = null
            var element5: String? = null
            var element6: String? = null
            var element7: Int? = null
            var element8: String? = null
            var element9: String? = null
            var element10: String? = null
            var element11: String? = null
            var element12: String? = null
            var element13: Int? = null
            var element14: Int? = null
            var element15: Int? = null
            var element16: String? = null
            var element17: String? = null
            var element18: String? = null
            var element19: String? = null
            var element20: String? = null
            var element21: String? = null
            var element22: String? = null
            var element23: String? = null
            var element24: String? = null
            var element25: String? = null
            var element26: String? = null
            var element27: String? = null
            // Index 28, marriageAge, is an Int even though the slots around it are Strings, so the
            // input value for it has to decode as an Int.
            var element28: Int? = null
            var element29: String? = null
            var element30: String? = null
            var element31: String? = null
            // element32 is the first value that localMask1 tracks instead of localMask0.
            var element32: String? = null
            var element33: String? = null
            var element34: Int? = null
            var element35: String? = null
            var element36: String? = null
            var element37: String? = null
            var element38: Int? = null
            var element39: Int? = null
            var element40: Int? = null
            var element41: String? = null
            var element42: String? = null
            var element43: String? = null
            var element44: String? = null
            var element45: String? = null
            var element46: String? = null
            var element47: String? = null
            var element48: String? = null
            var element49: Int? = null
            var element50: Int? = null
            var element51: Int? = null
            var element52: Int? = null
            // One of the two Boolean slots, for twoChildren. Its nullable type keeps a missing or
            // null value distinct from false.
            var element53: Boolean? = null
            var element54: String? = null
            var element55: String? = null
            var element56: String? = null
            var element57: String? = null
            var element58: String? = null
            var element59: Int? = null
            var element60: String? = null
            var element61: String? = null
            var element62: Int? = null
            var element63: Int? = null
            // element64 is the first value that localMask2 tracks.
            var element64: String? = null
            var element65: String? = null
            var element66: String? = null
            var element67: String? = null
            var element68: Int? = null
            var element69: String? = null
            var element70: Int? = null
            var element71: Int? = null
            // The second and last Boolean slot, for isDefault at index 72.
            var element72: Boolean? = null
            var element73: Int? = null
            var element74: String? = null
            var element75: String? = null
            var element76: String? = null
            // The last slot, babyNames at index 77, whose read sets the highest bit that
            // localMask2 uses.
            var element77: String? = null
            // In sequential mode the decoder gives every element in index order. All 78 are read
            // straight through with no index lookup, so there is no earlier value to pass along
            // and the previous value is null.
            if (decode.decodeSequentially()) {
                // Each element is read as nullable. An explicit null in the input is accepted and
                // stored as null, and it still counts as read in the masks.
                element0 = decode.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                // The index literal in each call has to equal the number in the variable name,
                // because the decoder uses it to pick that element's name and descriptor from
                // descriptor.
                element1 = decode.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                // Int elements use Int.serializer() here, matching childSerializers, so the call
                // yields an Int? that fits the Int? slot.
                element2 = decode.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
                element3 = decode.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                element4 = decode.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                element5 = decode.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                element6 = decode.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                element7 = decode.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), null)
                element8 = decode.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                element9 = decode.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
                element10 = decode.decodeNullableSerializableElement(descriptor, 10, String.serializer(), null)
                element11 = decode.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
                element12 = decode.decodeNullableSerializableElement(descriptor, 12, String.serializer(), null)
                // Indices 13, 14 and 15 are three Int reads in a row: establishDay, establishWeek
                // and familyChildrenNumber.
                element13 = decode.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), null)
                element14 = decode.decodeNullableSerializableElement(descriptor, 14, Int.serializer(), null)
                element15 = decode.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), null)
                element16 = decode.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                element17 = decode.decodeNullableSerializableElement(descriptor, 17, String.serializer(), null)
                element18 = decode.decodeNullableSerializableElement(descriptor, 18, String.serializer(), null)
                element19 = decode.decodeNullableSerializableElement(descriptor, 19, String.serializer(), null)
                element20 = decode.decodeNullableSerializableElement(descriptor, 20, String.serializer(), null)
                element21 = decode.decodeNullableSerializableElement(descriptor, 21, String.serializer(), null)
                element22 = decode.decodeNullableSerializableElement(descriptor, 22, String.serializer(), null)
                element23 = decode.decodeNullableSerializableElement(descriptor, 23, String.serializer(), null)
                element24 = decode.decodeNullableSerializableElement(descriptor, 24, String.serializer(), null)
                element25 = decode.decodeNullableSerializableElement(descriptor, 25, String.serializer(), null)
                element26 = decode.decodeNullableSerializableElement(descriptor, 26, String.serializer(), null)
                element27 = decode.decodeNullableSerializableElement(descriptor, 27, String.serializer(), null)
                element28 = decode.decodeNullableSerializableElement(descriptor, 28, Int.serializer(), null)
                element29 = decode.decodeNullableSerializableElement(descriptor, 29, String.serializer(), null)
                element30 = decode.decodeNullableSerializableElement(descriptor, 30, String.serializer(), null)
                element31 = decode.decodeNullableSerializableElement(descriptor, 31, String.serializer(), null)
                // From index 32 on, the values belong to the range that localMask1 covers once
                // this branch ends.
                element32 = decode.decodeNullableSerializableElement(descriptor, 32, String.serializer(), null)
                element33 = decode.decodeNullableSerializableElement(descriptor, 33, String.serializer(), null)
                element34 = decode.decodeNullableSerializableElement(descriptor, 34, Int.serializer(), null)
                element35 = decode.decodeNullableSerializableElement(descriptor, 35, String.serializer(), null)
                element36 = decode.decodeNullableSerializableElement(descriptor, 36, String.serializer(), null)
                element37 = decode.decodeNullableSerializableElement(descriptor, 37, String.serializer(), null)
                element38 = decode.decodeNullableSerializableElement(descriptor, 38, Int.serializer(), null)
                element39 = decode.decodeNullableSerializableElement(descriptor, 39, Int.serializer(), null)
                // Index 40 is relationship, an Int, which closes the run of three Int reads at 38
                // to 40.
                element40 = decode.decodeNullableSerializableElement(descriptor, 40, Int.serializer(), null)
                element41 = decode.decodeNullableSerializableElement(descriptor, 41, String.serializer(), null)
                element42 = decode.decodeNullableSerializableElement(descriptor, 42, String.serializer(), null)
                element43 = decode.decodeNullableSerializableElement(descriptor, 43, String.serializer(), null)
                element44 = decode.decodeNullableSerializableElement(descriptor, 44, String.serializer(), null)
                element45 = decode.decodeNullableSerializableElement(descriptor, 45, String.serializer(), null)
                element46 = decode.decodeNullableSerializableElement(descriptor, 46, String.serializer(), null)
                element47 = decode.decodeNullableSerializableElement(descriptor, 47, String.serializer(), null)
                element48 = decode.decodeNullableSerializableElement(descriptor, 48, String.serializer(), null)
                // Indices 49 to 52 are four Int reads in a row: riskLevel, source, state and
                // status.
                element49 = decode.decodeNullableSerializableElement(descriptor, 49, Int.serializer(), null)
                element50 = decode.decodeNullableSerializableElement(descriptor, 50, Int.serializer(), null)
                element51 = decode.decodeNullableSerializableElement(descriptor, 51, Int.serializer(), null)
                element52 = decode.decodeNullableSerializableElement(descriptor, 52, Int.serializer(), null)
                // Boolean.serializer() is used for twoChildren, the first of the two Boolean
                // reads.
                element53 = decode.decodeNullableSerializableElement(descriptor, 53, Boolean.serializer(), null)
                element54 = decode.decodeNullableSerializableElement(descriptor, 54, String.serializer(), null)
                element55 = decode.decodeNullableSerializableElement(descriptor, 55, String.serializer(), null)
                element56 = decode.decodeNullableSerializableElement(descriptor, 56, String.serializer(), null)
                element57 = decode.decodeNullableSerializableElement(descriptor, 57, String.serializer(), null)
                element58 = decode.decodeNullableSerializableElement(descriptor, 58, String.serializer(), null)
                // Index 59, newbornSex, is an Int read between String neighbours.
                element59 = decode.decodeNullableSerializableElement(descriptor, 59, Int.serializer(), null)
                element60 = decode.decodeNullableSerializableElement(descriptor, 60, String.serializer(), null)
                element61 = decode.decodeNullableSerializableElement(descriptor, 61, String.serializer(), null)
                element62 = decode.decodeNullableSerializableElement(descriptor, 62, Int.serializer(), null)
                element63 = decode.decodeNullableSerializableElement(descriptor, 63, Int.serializer(), null)
                // Indices 64 to 77 are the 14 values that localMask2 = 0x3FFF below marks as read.
                element64 = decode.decodeNullableSerializableElement(descriptor, 64, String.serializer(), null)
                element65 = decode.decodeNullableSerializableElement(descriptor, 65, String.serializer(), null)
                element66 = decode.decodeNullableSerializableElement(descriptor, 66, String.serializer(), null)
                element67 = decode.decodeNullableSerializableElement(descriptor, 67, String.serializer(), null)
                element68 = decode.decodeNullableSerializableElement(descriptor, 68, Int.serializer(), null)
                element69 = decode.decodeNullableSerializableElement(descriptor, 69, String.serializer(), null)
                element70 = decode.decodeNullableSerializableElement(descriptor, 70, Int.serializer(), null)
                element71 = decode.decodeNullableSerializableElement(descriptor, 71, Int.serializer(), null)
                // isDefault is the second and last Boolean read.
                element72 = decode.decodeNullableSerializableElement(descriptor, 72, Boolean.serializer(), null)
                element73 = decode.decodeNullableSerializableElement(descriptor, 73, Int.serializer(), null)
                element74 = decode.decodeNullableSerializableElement(descriptor, 74, String.serializer(), null)
                element75 = decode.decodeNullableSerializableElement(descriptor, 75, String.serializer(), null)
                element76 = decode.decodeNullableSerializableElement(descriptor, 76, String.serializer(), null)
                // This is the final read. After it, the branch sets all three masks at once
                // instead of bit by bit, because every index from 0 to 77 has now been read
                // exactly once.
                element77 = decode.decodeNullableSerializableElement(descriptor, 77, String.serializer(), null)
                // -1 has all 32 bits set, which marks elements 0 to 31 as read.
                localMask0 = -1
                // 0x3FFF sets only the low 14 bits, one for each of elements 64 to 77. The upper
                // 18 bits stay clear because no element sits at those positions. For example,
                // element 77 is bit 77 - 64 = 13, and 0x3FFF is (1 shl 14) - 1.
                localMask2 = 0x3FFF
                // -1 marks elements 32 to 63 as read, the same way as the first mask.
                localMask1 = -1
            } else {
                // Here the masks start empty. A bit is set only when decodeElementIndex actually
                // returns that element's index, so elements missing from the input keep a clear
                // bit.
                localMask0 = 0
                // All three masks are reset to zero because the loop only ever ORs bits in. A bit
                // that was already set before the loop would wrongly claim that its element had
                // been read.
                localMask1 = 0
                localMask2 = 0
                // Only the DECODE_DONE branch clears this flag. Every other index either reads one
                // element and loops again, or throws.
                var reading = true
                // The number of passes is not limited to 78. A format that reports the same index
                // twice causes two reads of that element.
                while (reading) {
                    // Indices can come back in any order and can repeat. Each one is handled on
                    // its own until DECODE_DONE.
                    val decodeElementIndex = decode.decodeElementIndex(descriptor)
                    // The index alone chooses the branch. For example, index 50 reads element50
                    // with the Int serializer and sets 1 shl (50 - 32) = 1 shl 18 = 0x40000 in
                    // localMask1.
                    when (decodeElementIndex) {
                        // DECODE_DONE is negative, so it cannot clash with an element index. Any
                        // other value outside 0 to 77 falls through to UnknownFieldException,
                        // which stops decoding with no object built and no endStructure call.
                        CompositeDecoder.DECODE_DONE -> {
                            // This is the only normal way out of the loop. Control then goes on to
                            // endStructure.
                            reading = false
                        }
                        0 -> {
                            // Here the current value is passed as the previous value. A repeated
                            // index is decoded with the earlier value at hand instead of from
                            // scratch, and setting the same mask bit a second time changes
                            // nothing.
                            element0 = decode.decodeNullableSerializableElement(descriptor, 0, String.serializer(), element0)
                            // Element 0 is bit 0 of the first mask. Each later element doubles the
                            // constant, so element 4 is 0x10 and element 16 is 0x10000.
                            localMask0 = localMask0 or 1
                        }
                        // Bit 1 is 2, so once elements 0 and 1 have both been read, localMask0 is
                        // 1 or 2 = 3.
                        1 -> {
                            element1 = decode.decodeNullableSerializableElement(descriptor, 1, String.serializer(), element1)
                            localMask0 = localMask0 or 2
                        }
                        // Element 2 is the first Int read in the loop and sets bit 2, which is 4.
                        // After elements 0 to 2 have been read, the mask is 7.
                        2 -> {
                            element2 = decode.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), element2)
                            localMask0 = localMask0 or 4
                        }
                        3 -> {
                            element3 = decode.decodeNullableSerializableElement(descriptor, 3, String.serializer(), element3)
                            localMask0 = localMask0 or 8
                        }
                        // Element 4 sets 0x10 = 16. With elements 0 to 4 read, the mask is 0x1F =
                        // 31.
                        4 -> {
                            element4 = decode.decodeNullableSerializableElement(descriptor, 4, String.serializer(), element4)
                            localMask0 = localMask0 or 0x10
                        }
                        5 -> {
                            element5 = decode.decodeNullableSerializableElement(descriptor, 5, String.serializer(), element5)
                            localMask0 = localMask0 or 0x20
                        }
                        6 -> {
                            element6 = decode.decodeNullableSerializableElement(descriptor, 6, String.serializer(), element6)
                            localMask0 = localMask0 or 0x40
                        }
                        // Element 7, an Int, is bit 7 of the first mask: 0x80 = 128. With all of 0
                        // to 7 read, the low byte is 0xFF.
                        7 -> {
                            element7 = decode.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), element7)
                            localMask0 = localMask0 or 0x80
                        }
                        // Bit 8 starts the third hex digit: 0x100 = 256.
                        8 -> {
                            element8 = decode.decodeNullableSerializableElement(descriptor, 8, String.serializer(), element8)
                            localMask0 = localMask0 or 0x100
                        }
                        9 -> {
                            element9 = decode.decodeNullableSerializableElement(descriptor, 9, String.serializer(), element9)
                            localMask0 = localMask0 or 0x200
                        }
                        10 -> {
                            element10 = decode.decodeNullableSerializableElement(descriptor, 10, String.serializer(), element10)
                            localMask0 = localMask0 or 0x400
                        }
                        11 -> {
                            element11 = decode.decodeNullableSerializableElement(descriptor, 11, String.serializer(), element11)
                            localMask0 = localMask0 or 0x800
                        }
                        // Element 12 is bit 12: 0x1000 = 4096.
                        12 -> {
                            element12 = decode.decodeNullableSerializableElement(descriptor, 12, String.serializer(), element12)
                            localMask0 = localMask0 or 0x1000
                        }
                        13 -> {
                            element13 = decode.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), element13)
                            localMask0 = localMask0 or 0x2000
                        }
                        // Elements 13 to 15 are Ints and set bits 13, 14 and 15. Together they
                        // give 0xE000.
                        14 -> {
                            element14 = decode.decodeNullableSerializableElement(descriptor, 14, Int.serializer(), element14)
                            localMask0 = localMask0 or 0x4000
                        }
                        // Element 15 sets 0x8000, the top bit of the low 16. With elements 0 to 15
                        // all read, the mask is 0xFFFF.
                        15 -> {
                            element15 = decode.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), element15)
                            localMask0 = localMask0 or 0x8000
                        }
                        16 -> {
                            element16 = decode.decodeNullableSerializableElement(descriptor, 16, String.serializer(), element16)
                            localMask0 = localMask0 or 0x10000
                        }
                        17 -> {
                            element17 = decode.decodeNullableSerializableElement(descriptor, 17, String.serializer(), element17)
                            localMask0 = localMask0 or 0x20000
                        }
                        18 -> {
                            element18 = decode.decodeNullableSerializableElement(descriptor, 18, String.serializer(), element18)
                            localMask0 = localMask0 or 0x40000
                        }
                        19 -> {
                            element19 = decode.decodeNullableSerializableElement(descriptor, 19, String.serializer(), element19)
                            localMask0 = localMask0 or 0x80000
                        }
                        // Element 20 is bit 20 of the first mask: 0x100000 = 1048576.
                        20 -> {
                            element20 = decode.decodeNullableSerializableElement(descriptor, 20, String.serializer(), element20)
                            localMask0 = localMask0 or 0x100000
                        }
                        21 -> {
                            element21 = decode.decodeNullableSerializableElement(descriptor, 21, String.serializer(), element21)
                            localMask0 = localMask0 or 0x200000
                        }
                        22 -> {
                            element22 = decode.decodeNullableSerializableElement(descriptor, 22, String.serializer(), element22)
                            localMask0 = localMask0 or 0x400000
                        }
                        23 -> {
                            element23 = decode.decodeNullableSerializableElement(descriptor, 23, String.serializer(), element23)
                            localMask0 = localMask0 or 0x800000
                        }
                        // Element 24 is bit 24: 0x1000000.
                        24 -> {
                            element24 = decode.decodeNullableSerializableElement(descriptor, 24, String.serializer(), element24)
                            localMask0 = localMask0 or 0x1000000
                        }
                        25 -> {
                            element25 = decode.decodeNullableSerializableElement(descriptor, 25, String.serializer(), element25)
                            localMask0 = localMask0 or 0x2000000
                        }
                        26 -> {
                            element26 = decode.decodeNullableSerializableElement(descriptor, 26, String.serializer(), element26)
                            localMask0 = localMask0 or 0x4000000
                        }
                        27 -> {
                            element27 = decode.decodeNullableSerializableElement(descriptor, 27, String.serializer(), element27)
                            localMask0 = localMask0 or 0x8000000
                        }
                        // Element 28, the Int marriageAge, is bit 28: 0x10000000.
                        28 -> {
                            element28 = decode.decodeNullableSerializableElement(descriptor, 28, Int.serializer(), element28)
                            localMask0 = localMask0 or 0x10000000
                        }
                        29 -> {
                            element29 = decode.decodeNullableSerializableElement(descriptor, 29, String.serializer(), element29)
                            localMask0 = localMask0 or 0x20000000
                        }
                        // Element 30 holds the highest bit that keeps the first mask positive,
                        // 0x40000000 = 1073741824. The next branch takes the sign bit.
                        30 -> {
                            element30 = decode.decodeNullableSerializableElement(descriptor, 30, String.serializer(), element30)
                            localMask0 = localMask0 or 0x40000000
                        }
                        31 -> {
                            element31 = decode.decodeNullableSerializableElement(descriptor, 31, String.serializer(), element31)
                            // Bit 31 is the sign bit: 1 shl 31 is Int.MIN_VALUE (0x80000000). The
                            // first mask turns negative once element 31 is read, and when all of
                            // elements 0 to 31 are read it equals -1.
                            localMask0 = localMask0 or Int.MIN_VALUE
                        }
                        32 -> {
                            element32 = decode.decodeNullableSerializableElement(descriptor, 32, String.serializer(), element32)
                            // Element 32 starts the second mask at bit 0, since 32 / 32 = 1 and 32
                            // % 32 = 0.
                            localMask1 = localMask1 or 1
                        }
                        33 -> {
                            element33 = decode.decodeNullableSerializableElement(descriptor, 33, String.serializer(), element33)
                            localMask1 = localMask1 or 2
                        }
                        // Element 34, an Int, is bit 34 - 32 = 2 of the second mask, which is 4.
                        34 -> {
                            element34 = decode.decodeNullableSerializableElement(descriptor, 34, Int.serializer(), element34)
                            localMask1 = localMask1 or 4
                        }
                        35 -> {
                            element35 = decode.decodeNullableSerializableElement(descriptor, 35, String.serializer(), element35)
                            localMask1 = localMask1 or 8
                        }
                        36 -> {
                            element36 = decode.decodeNullableSerializableElement(descriptor, 36, String.serializer(), element36)
                            localMask1 = localMask1 or 0x10
                        }
                        37 -> {
                            element37 = decode.decodeNullableSerializableElement(descriptor, 37, String.serializer(), element37)
                            localMask1 = localMask1 or 0x20
                        }
                        38 -> {
                            element38 = decode.decodeNullableSerializableElement(descriptor, 38, Int.serializer(), element38)
                            localMask1 = localMask1 or 0x40
                        }
                        39 -> {
                            element39 = decode.decodeNullableSerializableElement(descriptor, 39, Int.serializer(), element39)
                            localMask1 = localMask1 or 0x80
                        }
                        // Element 40 is bit 40 - 32 = 8 of the second mask: 0x100.
                        40 -> {
                            element40 = decode.decodeNullableSerializableElement(descriptor, 40, Int.serializer(), element40)
                            localMask1 = localMask1 or 0x100
                        }
                        // Element 41 is bit 9 of the second mask: 0x200 = 512.
                        41 -> {
                            element41 = decode.decodeNullableSerializableElement(descriptor, 41, String.serializer(), element41)
                            localMask1 = localMask1 or 0x200
                        }
                        42 -> {
                            element42 = decode.decodeNullableSerializableElement(descriptor, 42, String.serializer(), element42)
                            localMask1 = localMask1 or 0x400
                        }
                        43 -> {
                            element43 = decode.decodeNullableSerializableElement(descriptor, 43, String.serializer(), element43)
                            localMask1 = localMask1 or 0x800
                        }
                        44 -> {
                            element44 = decode.decodeNullableSerializableElement(descriptor, 44, String.serializer(), element44)
                            localMask1 = localMask1 or 0x1000
                        }
                        45 -> {
                            // Element 45 falls in the second mask at bit 45 - 32 = 13, which is
                            // 0x2000.
                            element45 = decode.decodeNullableSerializableElement(descriptor, 45, String.serializer(), element45)
                            localMask1 = localMask1 or 0x2000
                        }
                        // Element 46 is bit 14 of the second mask: 0x4000.
                        46 -> {
                            element46 = decode.decodeNullableSerializableElement(descriptor, 46, String.serializer(), element46)
                            localMask1 = localMask1 or 0x4000
                        }
                        47 -> {
                            element47 = decode.decodeNullableSerializableElement(descriptor, 47, String.serializer(), element47)
                            localMask1 = localMask1 or 0x8000
                        }
                        48 -> {
                            element48 = decode.decodeNullableSerializableElement(descriptor, 48, String.serializer(), element48)
                            localMask1 = localMask1 or 0x10000
                        }
                        49 -> {
                            element49 = decode.decodeNullableSerializableElement(descriptor, 49, Int.serializer(), element49)
                            localMask1 = localMask1 or 0x20000
                        }
                        // Element 50, an Int, is bit 18 of the second mask: 0x40000.
                        50 -> {
                            element50 = decode.decodeNullableSerializableElement(descriptor, 50, Int.serializer(), element50)
                            localMask1 = localMask1 or 0x40000
                        }
                        51 -> {
                            element51 = decode.decodeNullableSerializableElement(descriptor, 51, Int.serializer(), element51)
                            localMask1 = localMask1 or 0x80000
                        }
                        52 -> {
                            element52 = decode.decodeNullableSerializableElement(descriptor, 52, Int.serializer(), element52)
                            localMask1 = localMask1 or 0x100000
                        }
                        // Element 53, the Boolean twoChildren, is read with Boolean.serializer()
                        // and is bit 53 - 32 = 21 of the second mask: 0x200000.
                        53 -> {
                            element53 = decode.decodeNullableSerializableElement(descriptor, 53, Boolean.serializer(), element53)
                            localMask1 = localMask1 or 0x200000
                        }
                        54 -> {
                            element54 = decode.decodeNullableSerializableElement(descriptor, 54, String.serializer(), element54)
                            localMask1 = localMask1 or 0x400000
                        }
                        55 -> {
                            element55 = decode.decodeNullableSerializableElement(descriptor, 55, String.serializer(), element55)
                            localMask1 = localMask1 or 0x800000
                        }
                        // Element 56 is bit 24 of the second mask: 0x1000000.
                        56 -> {
                            element56 = decode.decodeNullableSerializableElement(descriptor, 56, String.serializer(), element56)
                            localMask1 = localMask1 or 0x1000000
                        }
                        57 -> {
                            element57 = decode.decodeNullableSerializableElement(descriptor, 57, String.serializer(), element57)
                            localMask1 = localMask1 or 0x2000000
                        }
                        58 -> {
                            element58 = decode.decodeNullableSerializableElement(descriptor, 58, String.serializer(), element58)
                            localMask1 = localMask1 or 0x4000000
                        }
                        // Element 59 is bit 27 of the second mask: 0x8000000.
                        59 -> {
                            element59 = decode.decodeNullableSerializableElement(descriptor, 59, Int.serializer(), element59)
                            localMask1 = localMask1 or 0x8000000
                        }
                        60 -> {
                            element60 = decode.decodeNullableSerializableElement(descriptor, 60, String.serializer(), element60)
                            localMask1 = localMask1 or 0x10000000
                        }
                        61 -> {
                            element61 = decode.decodeNullableSerializableElement(descriptor, 61, String.serializer(), element61)
                            localMask1 = localMask1 or 0x20000000
                        }
                        // Element 62 is bit 30 of the second mask: 0x40000000, the last bit before
                        // the sign bit.
                        62 -> {
                            element62 = decode.decodeNullableSerializableElement(descriptor, 62, Int.serializer(), element62)
                            localMask1 = localMask1 or 0x40000000
                        }
                        63 -> {
                            element63 = decode.decodeNullableSerializableElement(descriptor, 63, Int.serializer(), element63)
                            // Element 63 takes the sign bit of the second mask, the same as
                            // element 31 does in the first.
                            localMask1 = localMask1 or Int.MIN_VALUE
                        }
                        64 -> {
                            element64 = decode.decodeNullableSerializableElement(descriptor, 64, String.serializer(), element64)
                            // Element 64 starts the third mask at bit 0, since 64 / 32 = 2 and 64
                            // % 32 = 0.
                            localMask2 = localMask2 or 1
                        }
                        65 -> {
                            element65 = decode.decodeNullableSerializableElement(descriptor, 65, String.serializer(), element65)
                            localMask2 = localMask2 or 2
                        }
                        // Element 66 is bit 2 of the third mask, which is 4.
                        66 -> {
                            element66 = decode.decodeNullableSerializableElement(descriptor, 66, String.serializer(), element66)
                            localMask2 = localMask2 or 4
                        }
                        67 -> {
                            element67 = decode.decodeNullableSerializableElement(descriptor, 67, String.serializer(), element67)
                            localMask2 = localMask2 or 8
                        }
                        // Element 68 is bit 68 - 64 = 4 of the third mask: 0x10.
                        68 -> {
                            element68 = decode.decodeNullableSerializableElement(descriptor, 68, Int.serializer(), element68)
                            localMask2 = localMask2 or 0x10
                        }
                        69 -> {
                            element69 = decode.decodeNullableSerializableElement(descriptor, 69, String.serializer(), element69)
                            localMask2 = localMask2 or 0x20
                        }
                        70 -> {
                            element70 = decode.decodeNullableSerializableElement(descriptor, 70, Int.serializer(), element70)
                            localMask2 = localMask2 or 0x40
                        }
                        // Element 71, an Int, is bit 7 of the third mask: 0x80.
                        71 -> {
                            element71 = decode.decodeNullableSerializableElement(descriptor, 71, Int.serializer(), element71)
                            localMask2 = localMask2 or 0x80
                        }
                        72 -> {
                            // Element 72 is bit 72 - 64 = 8 of the third mask, which is 0x100.
                            element72 = decode.decodeNullableSerializableElement(descriptor, 72, Boolean.serializer(), element72)
                            localMask2 = localMask2 or 0x100
                        }
                        // Element 73 is bit 9 of the third mask: 0x200 = 512.
                        73 -> {
                            element73 = decode.decodeNullableSerializableElement(descriptor, 73, Int.serializer(), element73)
                            localMask2 = localMask2 or 0x200
                        }
                        74 -> {
                            element74 = decode.decodeNullableSerializableElement(descriptor, 74, String.serializer(), element74)
                            localMask2 = localMask2 or 0x400
                        }
                        // Element 75 is bit 11 of the third mask: 0x800.
                        75 -> {
                            element75 = decode.decodeNullableSerializableElement(descriptor, 75, String.serializer(), element75)
                            localMask2 = localMask2 or 0x800
                        }
                        // Element 76 is bit 12 of the third mask: 0x1000 = 4096.
                        76 -> {
                            element76 = decode.decodeNullableSerializableElement(descriptor, 76, String.serializer(), element76)
                            localMask2 = localMask2 or 0x1000
                        }
                        77 -> {
                            element77 = decode.decodeNullableSerializableElement(descriptor, 77, String.serializer(), element77)
                            // 0x2000 is the highest bit the third mask can ever hold. That is why
                            // a full read leaves it at 0x3FFF and never at -1.
                            localMask2 = localMask2 or 0x2000
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // Runs after the last element and before the object is built. If an element read
            // throws, this call is not reached.
            decode.endStructure(descriptor)
            // The three masks go first, then the 78 values in index order. An element given as
            // null in the input and an element absent from the input both arrive as null here, and
            // only the mask bit tells them apart.
            return PregnantInfoModel(
                localMask0, localMask1, localMask2,
                element0, element1, element2, element3, element4, element5, element6, element7,
                element8, element9, element10, element11, element12, element13, element14, element15,
                element16, element17, element18, element19, element20, element21, element22, element23,
                element24, element25, element26, element27, element28, element29, element30, element31,
                element32, element33, element34, element35, element36, element37, element38, element39,
                element40, element41, element42, element43, element44, element45, element46, element47,
                element48, element49, element50, element51, element52, element53, element54, element55,
                element56, element57, element58, element59, element60, element61, element62, element63,
                element64, element65, element66, element67, element68, element69, element70, element71,
                element72, element73, element74, element75, element76, element77,
                null
            )
        }

        /**
         * This is the write side of the same structure. The element layout it writes has to match
         * the indices that deserialize reads.
         */
        override fun serialize(encoder: Encoder, value: PregnantInfoModel) {
            // The structure is opened with the same descriptor that deserialize uses. This keeps
            // the element indices on the write side tied to the same names and serializers as on
            // the read side.
            val encode = encoder.beginStructure(descriptor)
            // The structure is opened before this call and closed after it, so the write method
            // only writes elements into encode.
            PregnantInfoModel.`write$Self$core_release`(value, encode, descriptor)
            // Reached only after `write$Self$core_release` returns. If that call throws, this line
            // does not run.
            encode.endStructure(descriptor)
        }
    }

    /**
     * This is the lookup point for this class's serializer.
     */
    companion object {
        /**
         * Always returns the single `$serializer` object, so every caller gets the same instance.
         */
        fun serializer(): KSerializer<PregnantInfoModel> = `$serializer`
    }

}
