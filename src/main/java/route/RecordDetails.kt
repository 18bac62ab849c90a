package route

import kotlinx.serialization.Serializable

// 기록 상세 화면
@Serializable
object RecordDetails
