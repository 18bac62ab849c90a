package route

import kotlinx.serialization.Serializable

/**
 * 菜品详情
 */
@Serializable
object DishesDetail
