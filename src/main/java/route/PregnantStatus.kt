package route

import kotlinx.serialization.Serializable

//孕早期个人情况
@Serializable object PregnantStatus
