package route

import kotlinx.serialization.Serializable

//孕早期其他情况
@Serializable data class PregnantOtherInfo(val otherInfo:String){

}
