/*
 * Groups two field-less serializable singletons inside one serializable outer object.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object Test {

    @Serializable
    object TESTHome
    
    @Serializable
    object TestSwitchNetType
}
