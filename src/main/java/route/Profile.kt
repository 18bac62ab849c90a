/*
 * Holds a profile record of integer status codes, a default flag, blank and newborn archive flags
 * and a baby ID, with a default value for every field.
 */
package route

import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin generates the serializer, so any missing key decodes to its
 * default value, and default values are left out when encoding unless encodeDefaults is enabled.
 */
@Serializable
data class Profile(
    val status:Int? = null,
    val showUpdate:Int = 0,
    val updateStatus:Int = 0,
    val canUpdateHospital:Int = 0,
    val type:Int = 0,
    val originStatus: Int? = null,
    val newStatus : Int? = null,
    /**
     * 默认档案标志
     */
    val defaultFlag:Int? = null,
    /**
     * 是否为空白档案标志：默认false表示非空白档案
     */
    val blankArchive:Boolean = false,
    /**
     * 是否为新生儿档案标志：默认false表示不是新生儿档案
     */
    val babyArchive:Boolean = false,
    val babyId: String?=null
)
