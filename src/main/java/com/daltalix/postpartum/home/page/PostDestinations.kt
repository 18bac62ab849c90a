/*
 * Holds constant route strings for the post-care screens; each value is distinct, so no two routes
 * collide.
 */
package com.daltalix.postpartum.home.page

object PostDestinations {
    const val POST_HOME_ROUTE = "post_home"
    const val POST_PLAN_SELECT_ROUTE = "post_plan_select_route"
    const val POST_MY_PLAN_LIST_ROUTE = "post_my_plan_list_route"
    const val POST_PLAN_DETAIL_ROUTE = "post_plan_detail_route"
    const val POST_ASSESSMENT_ROUTE = "post_assessment_route"
}
