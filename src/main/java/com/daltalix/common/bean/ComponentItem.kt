/*
 * Serializable record of one component, holding nested position and special-attribute objects;
 * only componentValue and regex are var, so only those can change after construction.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class ComponentItem(
    val componentId: String,
    val componentKey: String,
    val componentName: String,
    val componentPosition: ComponentPosition,
    val componentSpecialAttribute: ComponentSpecialAttribute,
    val componentType: Int,
    var componentValue: String,
    var regex: String,
    val required: Boolean
) : Serializable
