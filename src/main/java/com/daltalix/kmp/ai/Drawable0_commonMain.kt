/*
 * Declares each drawable image of this module as a lazily built DrawableResource and can register
 * all of them by name. Each image has two parts. A private lazy holder builds, on first read, a
 * resource whose id is "drawable:" plus the name and whose single item points at a PNG under the
 * MD prefix. An internal extension property on Res.drawable returns that cached instance.
 * _collectCommonMainDrawable0Resources reads every property in turn and stores it in a caller's
 * map under its bare name, which forces every holder to initialize. The file-level opt-in lets
 * these declarations use the resource library's internal-marked API without annotating each one.
 */
@file:OptIn(InternalResourceApi::class)

package com.daltalix.kmp.ai

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Built once, on the first read of the property below. Kotlin's default lazy is synchronized, so
 * concurrent first reads still produce a single instance. The id is
 * "drawable:ai_home_background_new_white". The only item's path becomes
 * "composeResources/com.daltalix.kmp.ai/drawable/ai_home_background_new_white.png". The empty
 * qualifier set leaves that item without locale, theme or density conditions. The two -1L
 * arguments fill the item's offset and size slots.
 */
private val ai_home_background_new_white_lazy by lazy { DrawableResource("drawable:ai_home_background_new_white", setOf(ResourceItem(emptySet(), MD + "drawable/ai_home_background_new_white.png", -1L, -1L))) }

/**
 * Hands back the cached holder instead of building a new resource, so every caller and every read
 * shares one DrawableResource. The internal modifier keeps the property visible only inside this
 * module.
 */
internal val Res.drawable.ai_home_background_new_white : DrawableResource
	get() = ai_home_background_new_white_lazy

/**
 * Holder for ai_send_disable, with id "drawable:ai_send_disable" and path ending in
 * "drawable/ai_send_disable.png". It is independent of the ai_send_enable holder below. Choosing
 * between the two is left entirely to the code that reads them.
 */
private val ai_send_disable_lazy by lazy { DrawableResource("drawable:ai_send_disable", setOf(ResourceItem(emptySet(), MD + "drawable/ai_send_disable.png", -1L, -1L))) }

/**
 * Extension properties cannot have a backing field, which is why the value lives in the separate
 * private holder and this getter only forwards to it. If neither this property nor the collector
 * is ever read, the lazy block above never runs and no resource object is created.
 */
internal val Res.drawable.ai_send_disable : DrawableResource
	get() = ai_send_disable_lazy

/**
 * The same name appears three times and must stay in step: after "drawable:" in the id, before
 * ".png" in the path, and as the property name. Renaming only one of them leaves the id, the file
 * path and the accessor disagreeing with each other.
 */
private val ai_send_enable_lazy by lazy { DrawableResource("drawable:ai_send_enable", setOf(ResourceItem(emptySet(), MD + "drawable/ai_send_enable.png", -1L, -1L))) }

internal val Res.drawable.ai_send_enable : DrawableResource
	get() = ai_send_enable_lazy

/**
 * Long names pass through unchanged: nothing shortens, escapes or lowercases them. The id is
 * "drawable:bg_ai_answer_health_report_generate", so the file in the drawable folder must be named
 * exactly bg_ai_answer_health_report_generate.png.
 */
private val bg_ai_answer_health_report_generate_lazy by lazy { DrawableResource("drawable:bg_ai_answer_health_report_generate", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_answer_health_report_generate.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_answer_health_report_generate : DrawableResource
	get() = bg_ai_answer_health_report_generate_lazy

private val bg_ai_answer_status_lazy by lazy { DrawableResource("drawable:bg_ai_answer_status", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_answer_status.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_answer_status : DrawableResource
	get() = bg_ai_answer_status_lazy

/**
 * Only one ResourceItem is supplied, so this resource offers no alternative variant to select
 * among. A variant for another environment would be a second item with non-empty qualifiers added
 * to this same set.
 */
private val bg_ai_chat_health_tool_lazy by lazy { DrawableResource("drawable:bg_ai_chat_health_tool", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_chat_health_tool.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_chat_health_tool : DrawableResource
	get() = bg_ai_chat_health_tool_lazy

private val bg_ai_health_archive_card_lazy by lazy { DrawableResource("drawable:bg_ai_health_archive_card", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_health_archive_card.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_health_archive_card : DrawableResource
	get() = bg_ai_health_archive_card_lazy

/**
 * The lazy block only allocates the descriptor objects, a DrawableResource wrapping a
 * ResourceItem, and does not read the PNG itself. First access therefore stays cheap, and a
 * missing or misnamed file is not detected at this point.
 */
private val bg_ai_health_report_notice_lazy by lazy { DrawableResource("drawable:bg_ai_health_report_notice", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_health_report_notice.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_health_report_notice : DrawableResource
	get() = bg_ai_health_report_notice_lazy

private val bg_ai_health_report_overall_lazy by lazy { DrawableResource("drawable:bg_ai_health_report_overall", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_health_report_overall.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_health_report_overall : DrawableResource
	get() = bg_ai_health_report_overall_lazy

/**
 * Shares its leading text with bg_ai_health_report_overall above but is a separate resource. As
 * map keys, "bg_ai_health_report_overall" and "bg_ai_health_report_overall_risk_level" are
 * distinct whole strings, so the collector stores both without one replacing the other.
 */
private val bg_ai_health_report_overall_risk_level_lazy by lazy { DrawableResource("drawable:bg_ai_health_report_overall_risk_level", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_health_report_overall_risk_level.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_health_report_overall_risk_level : DrawableResource
	get() = bg_ai_health_report_overall_risk_level_lazy

private val bg_ai_mental_head_btn_lazy by lazy { DrawableResource("drawable:bg_ai_mental_head_btn", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_mental_head_btn.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_mental_head_btn : DrawableResource
	get() = bg_ai_mental_head_btn_lazy

private val bg_ai_mental_head_intro_lazy by lazy { DrawableResource("drawable:bg_ai_mental_head_intro", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_mental_head_intro.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_mental_head_intro : DrawableResource
	get() = bg_ai_mental_head_intro_lazy

private val bg_ai_mental_home_head_lazy by lazy { DrawableResource("drawable:bg_ai_mental_home_head", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_mental_home_head.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_mental_home_head : DrawableResource
	get() = bg_ai_mental_home_head_lazy

/**
 * Path worked through: MD + "drawable/bg_ai_mental_process_circle.png" gives
 * "composeResources/com.daltalix.kmp.ai/drawable/bg_ai_mental_process_circle.png". The prefix is
 * joined by plain string concatenation, so MD must keep its trailing slash.
 */
private val bg_ai_mental_process_circle_lazy by lazy { DrawableResource("drawable:bg_ai_mental_process_circle", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_mental_process_circle.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_mental_process_circle : DrawableResource
	get() = bg_ai_mental_process_circle_lazy

private val bg_ai_mental_process_line_lazy by lazy { DrawableResource("drawable:bg_ai_mental_process_line", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_mental_process_line.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_mental_process_line : DrawableResource
	get() = bg_ai_mental_process_line_lazy

/**
 * If this initializer ever threw, Kotlin's synchronized lazy would not store the failure. The
 * exception reaches the reader, and the next read runs the block again.
 */
private val bg_ai_thinking_loading_lazy by lazy { DrawableResource("drawable:bg_ai_thinking_loading", setOf(ResourceItem(emptySet(), MD + "drawable/bg_ai_thinking_loading.png", -1L, -1L))) }

internal val Res.drawable.bg_ai_thinking_loading : DrawableResource
	get() = bg_ai_thinking_loading_lazy

/**
 * bg_exercise_agent_has_plan and bg_exercise_agent_no_plan, just below, are two unrelated entries
 * with their own ids and files. This file contains no condition that picks one of them.
 */
private val bg_exercise_agent_has_plan_lazy by lazy { DrawableResource("drawable:bg_exercise_agent_has_plan", setOf(ResourceItem(emptySet(), MD + "drawable/bg_exercise_agent_has_plan.png", -1L, -1L))) }

internal val Res.drawable.bg_exercise_agent_has_plan : DrawableResource
	get() = bg_exercise_agent_has_plan_lazy

private val bg_exercise_agent_no_plan_lazy by lazy { DrawableResource("drawable:bg_exercise_agent_no_plan", setOf(ResourceItem(emptySet(), MD + "drawable/bg_exercise_agent_no_plan.png", -1L, -1L))) }

internal val Res.drawable.bg_exercise_agent_no_plan : DrawableResource
	get() = bg_exercise_agent_no_plan_lazy

private val bg_exercise_agent_top_welcome_lazy by lazy { DrawableResource("drawable:bg_exercise_agent_top_welcome", setOf(ResourceItem(emptySet(), MD + "drawable/bg_exercise_agent_top_welcome.png", -1L, -1L))) }

internal val Res.drawable.bg_exercise_agent_top_welcome : DrawableResource
	get() = bg_exercise_agent_top_welcome_lazy

/**
 * Each private holder is reachable only through its matching getter. Other files can get this
 * resource only via Res.drawable.bg_nutrition_agent_head_top or through the map filled by the
 * collector.
 */
private val bg_nutrition_agent_head_top_lazy by lazy { DrawableResource("drawable:bg_nutrition_agent_head_top", setOf(ResourceItem(emptySet(), MD + "drawable/bg_nutrition_agent_head_top.png", -1L, -1L))) }

internal val Res.drawable.bg_nutrition_agent_head_top : DrawableResource
	get() = bg_nutrition_agent_head_top_lazy

private val bg_record_diet_dialog_bottom_btn_lazy by lazy { DrawableResource("drawable:bg_record_diet_dialog_bottom_btn", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_diet_dialog_bottom_btn.png", -1L, -1L))) }

internal val Res.drawable.bg_record_diet_dialog_bottom_btn : DrawableResource
	get() = bg_record_diet_dialog_bottom_btn_lazy

private val bg_record_diet_dialog_diet_type_lazy by lazy { DrawableResource("drawable:bg_record_diet_dialog_diet_type", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_diet_dialog_diet_type.png", -1L, -1L))) }

internal val Res.drawable.bg_record_diet_dialog_diet_type : DrawableResource
	get() = bg_record_diet_dialog_diet_type_lazy

private val bg_record_diet_dialog_record_type_lazy by lazy { DrawableResource("drawable:bg_record_diet_dialog_record_type", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_diet_dialog_record_type.png", -1L, -1L))) }

internal val Res.drawable.bg_record_diet_dialog_record_type : DrawableResource
	get() = bg_record_diet_dialog_record_type_lazy

private val bg_record_diet_dialog_select_diet_type_lazy by lazy { DrawableResource("drawable:bg_record_diet_dialog_select_diet_type", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_diet_dialog_select_diet_type.png", -1L, -1L))) }

internal val Res.drawable.bg_record_diet_dialog_select_diet_type : DrawableResource
	get() = bg_record_diet_dialog_select_diet_type_lazy

/**
 * Digits stay part of the name. bg_record_mood_btn1 and bg_record_mood_btn2 are two separate
 * entries whose paths end in "btn1.png" and "btn2.png", and their ids differ only in that last
 * character.
 */
private val bg_record_mood_btn1_lazy by lazy { DrawableResource("drawable:bg_record_mood_btn1", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_mood_btn1.png", -1L, -1L))) }

internal val Res.drawable.bg_record_mood_btn1 : DrawableResource
	get() = bg_record_mood_btn1_lazy

private val bg_record_mood_btn2_lazy by lazy { DrawableResource("drawable:bg_record_mood_btn2", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_mood_btn2.png", -1L, -1L))) }

internal val Res.drawable.bg_record_mood_btn2 : DrawableResource
	get() = bg_record_mood_btn2_lazy

private val bg_record_mood_dialog_item_lazy by lazy { DrawableResource("drawable:bg_record_mood_dialog_item", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_mood_dialog_item.png", -1L, -1L))) }

internal val Res.drawable.bg_record_mood_dialog_item : DrawableResource
	get() = bg_record_mood_dialog_item_lazy

private val bg_record_mood_save_btn_lazy by lazy { DrawableResource("drawable:bg_record_mood_save_btn", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_mood_save_btn.png", -1L, -1L))) }

internal val Res.drawable.bg_record_mood_save_btn : DrawableResource
	get() = bg_record_mood_save_btn_lazy

/**
 * The declared type on each getter is DrawableResource. Callers see only that type, while the
 * holder's contents, one item with empty qualifiers, stay private to this file.
 */
private val bg_record_mood_slider_lazy by lazy { DrawableResource("drawable:bg_record_mood_slider", setOf(ResourceItem(emptySet(), MD + "drawable/bg_record_mood_slider.png", -1L, -1L))) }

internal val Res.drawable.bg_record_mood_slider : DrawableResource
	get() = bg_record_mood_slider_lazy

private val bg_voice_input_cancel_lazy by lazy { DrawableResource("drawable:bg_voice_input_cancel", setOf(ResourceItem(emptySet(), MD + "drawable/bg_voice_input_cancel.png", -1L, -1L))) }

internal val Res.drawable.bg_voice_input_cancel : DrawableResource
	get() = bg_voice_input_cancel_lazy

private val bg_voice_input_recording_lazy by lazy { DrawableResource("drawable:bg_voice_input_recording", setOf(ResourceItem(emptySet(), MD + "drawable/bg_voice_input_recording.png", -1L, -1L))) }

internal val Res.drawable.bg_voice_input_recording : DrawableResource
	get() = bg_voice_input_recording_lazy

/**
 * Worked example: the id here is "drawable:common_default_icon" and the path is
 * "composeResources/com.daltalix.kmp.ai/drawable/common_default_icon.png". The collector stores it
 * under the key "common_default_icon".
 */
private val common_default_icon_lazy by lazy { DrawableResource("drawable:common_default_icon", setOf(ResourceItem(emptySet(), MD + "drawable/common_default_icon.png", -1L, -1L))) }

internal val Res.drawable.common_default_icon : DrawableResource
	get() = common_default_icon_lazy

private val ic_ai_answer_health_file_lazy by lazy { DrawableResource("drawable:ic_ai_answer_health_file", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_health_file.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_health_file : DrawableResource
	get() = ic_ai_answer_health_file_lazy

private val ic_ai_answer_sources_lazy by lazy { DrawableResource("drawable:ic_ai_answer_sources", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_sources.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_sources : DrawableResource
	get() = ic_ai_answer_sources_lazy

private val ic_ai_answer_sources_link_lazy by lazy { DrawableResource("drawable:ic_ai_answer_sources_link", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_sources_link.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_sources_link : DrawableResource
	get() = ic_ai_answer_sources_link_lazy

/**
 * Every item built in this file uses the same shape: setOf with exactly one ResourceItem. The set
 * passed to DrawableResource therefore always has size one here.
 */
private val ic_ai_answer_sources_preview_close_lazy by lazy { DrawableResource("drawable:ic_ai_answer_sources_preview_close", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_sources_preview_close.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_sources_preview_close : DrawableResource
	get() = ic_ai_answer_sources_preview_close_lazy

private val ic_ai_answer_sources_preview_type_lazy by lazy { DrawableResource("drawable:ic_ai_answer_sources_preview_type", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_sources_preview_type.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_sources_preview_type : DrawableResource
	get() = ic_ai_answer_sources_preview_type_lazy

private val ic_ai_answer_thinking_finish_lazy by lazy { DrawableResource("drawable:ic_ai_answer_thinking_finish", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_answer_thinking_finish.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_answer_thinking_finish : DrawableResource
	get() = ic_ai_answer_thinking_finish_lazy

private val ic_ai_ask_expert_history_lazy by lazy { DrawableResource("drawable:ic_ai_ask_expert_history", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_ask_expert_history.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_ask_expert_history : DrawableResource
	get() = ic_ai_ask_expert_history_lazy

private val ic_ai_camera_lazy by lazy { DrawableResource("drawable:ic_ai_camera", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_camera.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_camera : DrawableResource
	get() = ic_ai_camera_lazy

private val ic_ai_health_file_right_arrow_lazy by lazy { DrawableResource("drawable:ic_ai_health_file_right_arrow", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_health_file_right_arrow.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_health_file_right_arrow : DrawableResource
	get() = ic_ai_health_file_right_arrow_lazy

/**
 * The critical, good and warning entries that start here are three independent resources. Nothing
 * in this file maps a status value to one of them.
 */
private val ic_ai_health_report_result_critical_lazy by lazy { DrawableResource("drawable:ic_ai_health_report_result_critical", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_health_report_result_critical.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_health_report_result_critical : DrawableResource
	get() = ic_ai_health_report_result_critical_lazy

private val ic_ai_health_report_result_good_lazy by lazy { DrawableResource("drawable:ic_ai_health_report_result_good", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_health_report_result_good.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_health_report_result_good : DrawableResource
	get() = ic_ai_health_report_result_good_lazy

private val ic_ai_health_report_result_warning_lazy by lazy { DrawableResource("drawable:ic_ai_health_report_result_warning", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_health_report_result_warning.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_health_report_result_warning : DrawableResource
	get() = ic_ai_health_report_result_warning_lazy

private val ic_ai_home_head_question_mark_lazy by lazy { DrawableResource("drawable:ic_ai_home_head_question_mark", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_home_head_question_mark.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_home_head_question_mark : DrawableResource
	get() = ic_ai_home_head_question_mark_lazy

private val ic_ai_item_copy_lazy by lazy { DrawableResource("drawable:ic_ai_item_copy", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_copy.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_copy : DrawableResource
	get() = ic_ai_item_copy_lazy

/**
 * The like and unlike icons come in select and unselect forms. Each of the four is its own
 * resource with its own holder, not a single resource with states.
 */
private val ic_ai_item_like_select_lazy by lazy { DrawableResource("drawable:ic_ai_item_like_select", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_like_select.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_like_select : DrawableResource
	get() = ic_ai_item_like_select_lazy

private val ic_ai_item_like_unselect_lazy by lazy { DrawableResource("drawable:ic_ai_item_like_unselect", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_like_unselect.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_like_unselect : DrawableResource
	get() = ic_ai_item_like_unselect_lazy

private val ic_ai_item_refresh_lazy by lazy { DrawableResource("drawable:ic_ai_item_refresh", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_refresh.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_refresh : DrawableResource
	get() = ic_ai_item_refresh_lazy

private val ic_ai_item_unlike_select_lazy by lazy { DrawableResource("drawable:ic_ai_item_unlike_select", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_unlike_select.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_unlike_select : DrawableResource
	get() = ic_ai_item_unlike_select_lazy

private val ic_ai_item_unlike_unselect_lazy by lazy { DrawableResource("drawable:ic_ai_item_unlike_unselect", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_item_unlike_unselect.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_item_unlike_unselect : DrawableResource
	get() = ic_ai_item_unlike_unselect_lazy

/**
 * The mental entries follow the same pattern as the rest. The id is "drawable:ic_ai_mental_heart"
 * and the path ends in "drawable/ic_ai_mental_heart.png". The separate ic_ai_mental_heart_circle
 * entry differs only by its "_circle" suffix.
 */
private val ic_ai_mental_heart_lazy by lazy { DrawableResource("drawable:ic_ai_mental_heart", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_heart.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_heart : DrawableResource
	get() = ic_ai_mental_heart_lazy

private val ic_ai_mental_heart_circle_lazy by lazy { DrawableResource("drawable:ic_ai_mental_heart_circle", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_heart_circle.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_heart_circle : DrawableResource
	get() = ic_ai_mental_heart_circle_lazy

private val ic_ai_mental_order_lazy by lazy { DrawableResource("drawable:ic_ai_mental_order", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_order.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_order : DrawableResource
	get() = ic_ai_mental_order_lazy

private val ic_ai_mental_record_lazy by lazy { DrawableResource("drawable:ic_ai_mental_record", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_record.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_record : DrawableResource
	get() = ic_ai_mental_record_lazy

private val ic_ai_mental_record_circle_lazy by lazy { DrawableResource("drawable:ic_ai_mental_record_circle", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_record_circle.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_record_circle : DrawableResource
	get() = ic_ai_mental_record_circle_lazy

private val ic_ai_mental_record_panel_close_lazy by lazy { DrawableResource("drawable:ic_ai_mental_record_panel_close", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_record_panel_close.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_record_panel_close : DrawableResource
	get() = ic_ai_mental_record_panel_close_lazy

private val ic_ai_mental_record_stop_lazy by lazy { DrawableResource("drawable:ic_ai_mental_record_stop", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_record_stop.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_record_stop : DrawableResource
	get() = ic_ai_mental_record_stop_lazy

private val ic_ai_mental_record_voice_default_lazy by lazy { DrawableResource("drawable:ic_ai_mental_record_voice_default", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_record_voice_default.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_record_voice_default : DrawableResource
	get() = ic_ai_mental_record_voice_default_lazy

private val ic_ai_mental_switch_keyboard_lazy by lazy { DrawableResource("drawable:ic_ai_mental_switch_keyboard", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_switch_keyboard.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_switch_keyboard : DrawableResource
	get() = ic_ai_mental_switch_keyboard_lazy

private val ic_ai_mental_switch_voice_round_lazy by lazy { DrawableResource("drawable:ic_ai_mental_switch_voice_round", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_switch_voice_round.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_switch_voice_round : DrawableResource
	get() = ic_ai_mental_switch_voice_round_lazy

private val ic_ai_mental_test_lazy by lazy { DrawableResource("drawable:ic_ai_mental_test", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_test.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_test : DrawableResource
	get() = ic_ai_mental_test_lazy

private val ic_ai_mental_test_circle_lazy by lazy { DrawableResource("drawable:ic_ai_mental_test_circle", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_test_circle.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_test_circle : DrawableResource
	get() = ic_ai_mental_test_circle_lazy

private val ic_ai_mental_video_lazy by lazy { DrawableResource("drawable:ic_ai_mental_video", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_video.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_video : DrawableResource
	get() = ic_ai_mental_video_lazy

private val ic_ai_mental_video_circle_lazy by lazy { DrawableResource("drawable:ic_ai_mental_video_circle", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_mental_video_circle.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_mental_video_circle : DrawableResource
	get() = ic_ai_mental_video_circle_lazy

/**
 * The holder for the shortest ic_ai name is built exactly like the longer ones. Its name length
 * affects only the id and path strings, "drawable:ic_ai_more" and ".../drawable/ic_ai_more.png".
 */
private val ic_ai_more_lazy by lazy { DrawableResource("drawable:ic_ai_more", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_more.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_more : DrawableResource
	get() = ic_ai_more_lazy

private val ic_ai_new_chat_bottom_lazy by lazy { DrawableResource("drawable:ic_ai_new_chat_bottom", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_new_chat_bottom.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_new_chat_bottom : DrawableResource
	get() = ic_ai_new_chat_bottom_lazy

private val ic_ai_picture_lazy by lazy { DrawableResource("drawable:ic_ai_picture", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_picture.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_picture : DrawableResource
	get() = ic_ai_picture_lazy

private val ic_ai_plus_lazy by lazy { DrawableResource("drawable:ic_ai_plus", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_plus.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_plus : DrawableResource
	get() = ic_ai_plus_lazy

private val ic_ai_rename_lazy by lazy { DrawableResource("drawable:ic_ai_rename", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_rename.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_rename : DrawableResource
	get() = ic_ai_rename_lazy

/**
 * Because each holder is a separate lazy, reading this property initializes only this resource and
 * leaves the other holders untouched. Calling the collector is what initializes all of them
 * together.
 */
private val ic_ai_report_read_bg_mascot_lazy by lazy { DrawableResource("drawable:ic_ai_report_read_bg_mascot", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_report_read_bg_mascot.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_report_read_bg_mascot : DrawableResource
	get() = ic_ai_report_read_bg_mascot_lazy

private val ic_ai_report_read_example_lazy by lazy { DrawableResource("drawable:ic_ai_report_read_example", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_report_read_example.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_report_read_example : DrawableResource
	get() = ic_ai_report_read_example_lazy

private val ic_ai_scroll_bottom_btn_lazy by lazy { DrawableResource("drawable:ic_ai_scroll_bottom_btn", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_scroll_bottom_btn.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_scroll_bottom_btn : DrawableResource
	get() = ic_ai_scroll_bottom_btn_lazy

private val ic_ai_tag_topic_lazy by lazy { DrawableResource("drawable:ic_ai_tag_topic", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_tag_topic.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_tag_topic : DrawableResource
	get() = ic_ai_tag_topic_lazy

private val ic_ai_theme_delete_lazy by lazy { DrawableResource("drawable:ic_ai_theme_delete", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_theme_delete.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_theme_delete : DrawableResource
	get() = ic_ai_theme_delete_lazy

private val ic_ai_theme_left_item_select_bg_lazy by lazy { DrawableResource("drawable:ic_ai_theme_left_item_select_bg", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_theme_left_item_select_bg.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_theme_left_item_select_bg : DrawableResource
	get() = ic_ai_theme_left_item_select_bg_lazy

private val ic_ai_theme_new_chat_bottom_bg_lazy by lazy { DrawableResource("drawable:ic_ai_theme_new_chat_bottom_bg", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_theme_new_chat_bottom_bg.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_theme_new_chat_bottom_bg : DrawableResource
	get() = ic_ai_theme_new_chat_bottom_bg_lazy

private val ic_ai_theme_stop_answer_lazy by lazy { DrawableResource("drawable:ic_ai_theme_stop_answer", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_theme_stop_answer.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_theme_stop_answer : DrawableResource
	get() = ic_ai_theme_stop_answer_lazy

private val ic_ai_think_arrow_lazy by lazy { DrawableResource("drawable:ic_ai_think_arrow", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_think_arrow.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_think_arrow : DrawableResource
	get() = ic_ai_think_arrow_lazy

private val ic_ai_upload_default_image_lazy by lazy { DrawableResource("drawable:ic_ai_upload_default_image", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_upload_default_image.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_upload_default_image : DrawableResource
	get() = ic_ai_upload_default_image_lazy

private val ic_ai_web_close_lazy by lazy { DrawableResource("drawable:ic_ai_web_close", setOf(ResourceItem(emptySet(), MD + "drawable/ic_ai_web_close.png", -1L, -1L))) }

internal val Res.drawable.ic_ai_web_close : DrawableResource
	get() = ic_ai_web_close_lazy

/**
 * Names are used as they stand. This id is "drawable:ic_angel_doctor_ai_tag", and the PNG must be
 * named ic_angel_doctor_ai_tag.png under the drawable folder.
 */
private val ic_angel_doctor_ai_tag_lazy by lazy { DrawableResource("drawable:ic_angel_doctor_ai_tag", setOf(ResourceItem(emptySet(), MD + "drawable/ic_angel_doctor_ai_tag.png", -1L, -1L))) }

internal val Res.drawable.ic_angel_doctor_ai_tag : DrawableResource
	get() = ic_angel_doctor_ai_tag_lazy

private val ic_close_new_lazy by lazy { DrawableResource("drawable:ic_close_new", setOf(ResourceItem(emptySet(), MD + "drawable/ic_close_new.png", -1L, -1L))) }

internal val Res.drawable.ic_close_new : DrawableResource
	get() = ic_close_new_lazy

private val ic_common_add_image_lazy by lazy { DrawableResource("drawable:ic_common_add_image", setOf(ResourceItem(emptySet(), MD + "drawable/ic_common_add_image.png", -1L, -1L))) }

internal val Res.drawable.ic_common_add_image : DrawableResource
	get() = ic_common_add_image_lazy

private val ic_common_error_tips_lazy by lazy { DrawableResource("drawable:ic_common_error_tips", setOf(ResourceItem(emptySet(), MD + "drawable/ic_common_error_tips.png", -1L, -1L))) }

internal val Res.drawable.ic_common_error_tips : DrawableResource
	get() = ic_common_error_tips_lazy

private val ic_doctor_ai_head_bg_lazy by lazy { DrawableResource("drawable:ic_doctor_ai_head_bg", setOf(ResourceItem(emptySet(), MD + "drawable/ic_doctor_ai_head_bg.png", -1L, -1L))) }

internal val Res.drawable.ic_doctor_ai_head_bg : DrawableResource
	get() = ic_doctor_ai_head_bg_lazy

private val ic_iv_video_tag_lazy by lazy { DrawableResource("drawable:ic_iv_video_tag", setOf(ResourceItem(emptySet(), MD + "drawable/ic_iv_video_tag.png", -1L, -1L))) }

internal val Res.drawable.ic_iv_video_tag : DrawableResource
	get() = ic_iv_video_tag_lazy

private val ic_mine_health_report_lazy by lazy { DrawableResource("drawable:ic_mine_health_report", setOf(ResourceItem(emptySet(), MD + "drawable/ic_mine_health_report.png", -1L, -1L))) }

internal val Res.drawable.ic_mine_health_report : DrawableResource
	get() = ic_mine_health_report_lazy

/**
 * The name is used exactly as written, with no correction of spelling. Lookups through the
 * collector's map must use the key "ic_report_readed" character for character, since map keys are
 * compared as exact strings.
 */
private val ic_report_readed_lazy by lazy { DrawableResource("drawable:ic_report_readed", setOf(ResourceItem(emptySet(), MD + "drawable/ic_report_readed.png", -1L, -1L))) }

internal val Res.drawable.ic_report_readed : DrawableResource
	get() = ic_report_readed_lazy

private val ic_report_reading_lazy by lazy { DrawableResource("drawable:ic_report_reading", setOf(ResourceItem(emptySet(), MD + "drawable/ic_report_reading.png", -1L, -1L))) }

internal val Res.drawable.ic_report_reading : DrawableResource
	get() = ic_report_reading_lazy

private val ic_report_unread_lazy by lazy { DrawableResource("drawable:ic_report_unread", setOf(ResourceItem(emptySet(), MD + "drawable/ic_report_unread.png", -1L, -1L))) }

internal val Res.drawable.ic_report_unread : DrawableResource
	get() = ic_report_unread_lazy

private val ic_toolbar_back_new_lazy by lazy { DrawableResource("drawable:ic_toolbar_back_new", setOf(ResourceItem(emptySet(), MD + "drawable/ic_toolbar_back_new.png", -1L, -1L))) }

internal val Res.drawable.ic_toolbar_back_new : DrawableResource
	get() = ic_toolbar_back_new_lazy

/**
 * From here the icon_ prefix begins. It is only part of the name string and gets no special
 * handling. The path is MD + "drawable/icon_agent_list_people.png".
 */
private val icon_agent_list_people_lazy by lazy { DrawableResource("drawable:icon_agent_list_people", setOf(ResourceItem(emptySet(), MD + "drawable/icon_agent_list_people.png", -1L, -1L))) }

internal val Res.drawable.icon_agent_list_people : DrawableResource
	get() = icon_agent_list_people_lazy

private val icon_agent_micro_exercise_card_lazy by lazy { DrawableResource("drawable:icon_agent_micro_exercise_card", setOf(ResourceItem(emptySet(), MD + "drawable/icon_agent_micro_exercise_card.png", -1L, -1L))) }

internal val Res.drawable.icon_agent_micro_exercise_card : DrawableResource
	get() = icon_agent_micro_exercise_card_lazy

private val icon_ai_course_book_lazy by lazy { DrawableResource("drawable:icon_ai_course_book", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_course_book.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_course_book : DrawableResource
	get() = icon_ai_course_book_lazy

private val icon_ai_doctor_logo_lazy by lazy { DrawableResource("drawable:icon_ai_doctor_logo", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_doctor_logo.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_doctor_logo : DrawableResource
	get() = icon_ai_doctor_logo_lazy

private val icon_ai_home_head_logo_new_lazy by lazy { DrawableResource("drawable:icon_ai_home_head_logo_new", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_home_head_logo_new.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_home_head_logo_new : DrawableResource
	get() = icon_ai_home_head_logo_new_lazy

private val icon_ai_think_status_fail_lazy by lazy { DrawableResource("drawable:icon_ai_think_status_fail", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_think_status_fail.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_think_status_fail : DrawableResource
	get() = icon_ai_think_status_fail_lazy

private val icon_ai_think_status_running_lazy by lazy { DrawableResource("drawable:icon_ai_think_status_running", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_think_status_running.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_think_status_running : DrawableResource
	get() = icon_ai_think_status_running_lazy

private val icon_ai_think_status_success_lazy by lazy { DrawableResource("drawable:icon_ai_think_status_success", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_think_status_success.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_think_status_success : DrawableResource
	get() = icon_ai_think_status_success_lazy

private val icon_ai_thinking_lazy by lazy { DrawableResource("drawable:icon_ai_thinking", setOf(ResourceItem(emptySet(), MD + "drawable/icon_ai_thinking.png", -1L, -1L))) }

internal val Res.drawable.icon_ai_thinking : DrawableResource
	get() = icon_ai_thinking_lazy

private val icon_exercise_agent_clock_lazy by lazy { DrawableResource("drawable:icon_exercise_agent_clock", setOf(ResourceItem(emptySet(), MD + "drawable/icon_exercise_agent_clock.png", -1L, -1L))) }

internal val Res.drawable.icon_exercise_agent_clock : DrawableResource
	get() = icon_exercise_agent_clock_lazy

/**
 * Last of the declared pairs. A drawable added after it also needs its own map.put line in the
 * collector, which lists each property by hand and would otherwise leave the new one out of the
 * map.
 */
private val icon_exercise_agent_lessen_lazy by lazy { DrawableResource("drawable:icon_exercise_agent_lessen", setOf(ResourceItem(emptySet(), MD + "drawable/icon_exercise_agent_lessen.png", -1L, -1L))) }

internal val Res.drawable.icon_exercise_agent_lessen : DrawableResource
	get() = icon_exercise_agent_lessen_lazy

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
	// The key is the bare name, without the "drawable:" prefix carried by the resource's own id.
	// Here the key is "ai_home_background_new_white" and the id is
	// "drawable:ai_home_background_new_white".
	map.put("ai_home_background_new_white", Res.drawable.ai_home_background_new_white)
	// The value stored is the same object the getter returns. After this call,
	// map["ai_send_disable"] and Res.drawable.ai_send_disable refer to one instance.
	map.put("ai_send_disable", Res.drawable.ai_send_disable)
	map.put("ai_send_enable", Res.drawable.ai_send_enable)
	map.put("bg_ai_answer_health_report_generate", Res.drawable.bg_ai_answer_health_report_generate)
	map.put("bg_ai_answer_status", Res.drawable.bg_ai_answer_status)
	map.put("bg_ai_chat_health_tool", Res.drawable.bg_ai_chat_health_tool)
	map.put("bg_ai_health_archive_card", Res.drawable.bg_ai_health_archive_card)
	map.put("bg_ai_health_report_notice", Res.drawable.bg_ai_health_report_notice)
	map.put("bg_ai_health_report_overall", Res.drawable.bg_ai_health_report_overall)
	map.put("bg_ai_health_report_overall_risk_level", Res.drawable.bg_ai_health_report_overall_risk_level)
	map.put("bg_ai_mental_head_btn", Res.drawable.bg_ai_mental_head_btn)
	map.put("bg_ai_mental_head_intro", Res.drawable.bg_ai_mental_head_intro)
	map.put("bg_ai_mental_home_head", Res.drawable.bg_ai_mental_home_head)
	map.put("bg_ai_mental_process_circle", Res.drawable.bg_ai_mental_process_circle)
	map.put("bg_ai_mental_process_line", Res.drawable.bg_ai_mental_process_line)
	map.put("bg_ai_thinking_loading", Res.drawable.bg_ai_thinking_loading)
	map.put("bg_exercise_agent_has_plan", Res.drawable.bg_exercise_agent_has_plan)
	map.put("bg_exercise_agent_no_plan", Res.drawable.bg_exercise_agent_no_plan)
	map.put("bg_exercise_agent_top_welcome", Res.drawable.bg_exercise_agent_top_welcome)
	map.put("bg_nutrition_agent_head_top", Res.drawable.bg_nutrition_agent_head_top)
	map.put("bg_record_diet_dialog_bottom_btn", Res.drawable.bg_record_diet_dialog_bottom_btn)
	map.put("bg_record_diet_dialog_diet_type", Res.drawable.bg_record_diet_dialog_diet_type)
	map.put("bg_record_diet_dialog_record_type", Res.drawable.bg_record_diet_dialog_record_type)
	map.put("bg_record_diet_dialog_select_diet_type", Res.drawable.bg_record_diet_dialog_select_diet_type)
	map.put("bg_record_mood_btn1", Res.drawable.bg_record_mood_btn1)
	map.put("bg_record_mood_btn2", Res.drawable.bg_record_mood_btn2)
	map.put("bg_record_mood_dialog_item", Res.drawable.bg_record_mood_dialog_item)
	map.put("bg_record_mood_save_btn", Res.drawable.bg_record_mood_save_btn)
	map.put("bg_record_mood_slider", Res.drawable.bg_record_mood_slider)
	map.put("bg_voice_input_cancel", Res.drawable.bg_voice_input_cancel)
	map.put("bg_voice_input_recording", Res.drawable.bg_voice_input_recording)
	// The Boolean-free put ignores the previous value that MutableMap.put returns. If the caller's
	// map already held "common_default_icon", that earlier entry is silently overwritten.
	map.put("common_default_icon", Res.drawable.common_default_icon)
	map.put("ic_ai_answer_health_file", Res.drawable.ic_ai_answer_health_file)
	map.put("ic_ai_answer_sources", Res.drawable.ic_ai_answer_sources)
	map.put("ic_ai_answer_sources_link", Res.drawable.ic_ai_answer_sources_link)
	map.put("ic_ai_answer_sources_preview_close", Res.drawable.ic_ai_answer_sources_preview_close)
	map.put("ic_ai_answer_sources_preview_type", Res.drawable.ic_ai_answer_sources_preview_type)
	map.put("ic_ai_answer_thinking_finish", Res.drawable.ic_ai_answer_thinking_finish)
	map.put("ic_ai_ask_expert_history", Res.drawable.ic_ai_ask_expert_history)
	map.put("ic_ai_camera", Res.drawable.ic_ai_camera)
	map.put("ic_ai_health_file_right_arrow", Res.drawable.ic_ai_health_file_right_arrow)
	map.put("ic_ai_health_report_result_critical", Res.drawable.ic_ai_health_report_result_critical)
	map.put("ic_ai_health_report_result_good", Res.drawable.ic_ai_health_report_result_good)
	map.put("ic_ai_health_report_result_warning", Res.drawable.ic_ai_health_report_result_warning)
	map.put("ic_ai_home_head_question_mark", Res.drawable.ic_ai_home_head_question_mark)
	map.put("ic_ai_item_copy", Res.drawable.ic_ai_item_copy)
	map.put("ic_ai_item_like_select", Res.drawable.ic_ai_item_like_select)
	map.put("ic_ai_item_like_unselect", Res.drawable.ic_ai_item_like_unselect)
	map.put("ic_ai_item_refresh", Res.drawable.ic_ai_item_refresh)
	map.put("ic_ai_item_unlike_select", Res.drawable.ic_ai_item_unlike_select)
	map.put("ic_ai_item_unlike_unselect", Res.drawable.ic_ai_item_unlike_unselect)
	map.put("ic_ai_mental_heart", Res.drawable.ic_ai_mental_heart)
	map.put("ic_ai_mental_heart_circle", Res.drawable.ic_ai_mental_heart_circle)
	map.put("ic_ai_mental_order", Res.drawable.ic_ai_mental_order)
	map.put("ic_ai_mental_record", Res.drawable.ic_ai_mental_record)
	map.put("ic_ai_mental_record_circle", Res.drawable.ic_ai_mental_record_circle)
	map.put("ic_ai_mental_record_panel_close", Res.drawable.ic_ai_mental_record_panel_close)
	map.put("ic_ai_mental_record_stop", Res.drawable.ic_ai_mental_record_stop)
	map.put("ic_ai_mental_record_voice_default", Res.drawable.ic_ai_mental_record_voice_default)
	map.put("ic_ai_mental_switch_keyboard", Res.drawable.ic_ai_mental_switch_keyboard)
	map.put("ic_ai_mental_switch_voice_round", Res.drawable.ic_ai_mental_switch_voice_round)
	map.put("ic_ai_mental_test", Res.drawable.ic_ai_mental_test)
	map.put("ic_ai_mental_test_circle", Res.drawable.ic_ai_mental_test_circle)
	map.put("ic_ai_mental_video", Res.drawable.ic_ai_mental_video)
	map.put("ic_ai_mental_video_circle", Res.drawable.ic_ai_mental_video_circle)
	// The entries follow the same sequence as the declarations above. Sequence does not change the
	// outcome, because every key in this list is distinct and no put overwrites another put from
	// this function.
	map.put("ic_ai_more", Res.drawable.ic_ai_more)
	map.put("ic_ai_new_chat_bottom", Res.drawable.ic_ai_new_chat_bottom)
	map.put("ic_ai_picture", Res.drawable.ic_ai_picture)
	map.put("ic_ai_plus", Res.drawable.ic_ai_plus)
	map.put("ic_ai_rename", Res.drawable.ic_ai_rename)
	map.put("ic_ai_report_read_bg_mascot", Res.drawable.ic_ai_report_read_bg_mascot)
	map.put("ic_ai_report_read_example", Res.drawable.ic_ai_report_read_example)
	map.put("ic_ai_scroll_bottom_btn", Res.drawable.ic_ai_scroll_bottom_btn)
	map.put("ic_ai_tag_topic", Res.drawable.ic_ai_tag_topic)
	map.put("ic_ai_theme_delete", Res.drawable.ic_ai_theme_delete)
	map.put("ic_ai_theme_left_item_select_bg", Res.drawable.ic_ai_theme_left_item_select_bg)
	map.put("ic_ai_theme_new_chat_bottom_bg", Res.drawable.ic_ai_theme_new_chat_bottom_bg)
	map.put("ic_ai_theme_stop_answer", Res.drawable.ic_ai_theme_stop_answer)
	map.put("ic_ai_think_arrow", Res.drawable.ic_ai_think_arrow)
	map.put("ic_ai_upload_default_image", Res.drawable.ic_ai_upload_default_image)
	map.put("ic_ai_web_close", Res.drawable.ic_ai_web_close)
	map.put("ic_angel_doctor_ai_tag", Res.drawable.ic_angel_doctor_ai_tag)
	map.put("ic_close_new", Res.drawable.ic_close_new)
	map.put("ic_common_add_image", Res.drawable.ic_common_add_image)
	map.put("ic_common_error_tips", Res.drawable.ic_common_error_tips)
	map.put("ic_doctor_ai_head_bg", Res.drawable.ic_doctor_ai_head_bg)
	map.put("ic_iv_video_tag", Res.drawable.ic_iv_video_tag)
	map.put("ic_mine_health_report", Res.drawable.ic_mine_health_report)
	// Key and property name are written separately on this line. A typo in the quoted key would
	// still compile, but it would store the resource under a different name than its getter.
	map.put("ic_report_readed", Res.drawable.ic_report_readed)
	map.put("ic_report_reading", Res.drawable.ic_report_reading)
	map.put("ic_report_unread", Res.drawable.ic_report_unread)
	map.put("ic_toolbar_back_new", Res.drawable.ic_toolbar_back_new)
	map.put("icon_agent_list_people", Res.drawable.icon_agent_list_people)
	map.put("icon_agent_micro_exercise_card", Res.drawable.icon_agent_micro_exercise_card)
	map.put("icon_ai_course_book", Res.drawable.icon_ai_course_book)
	map.put("icon_ai_doctor_logo", Res.drawable.icon_ai_doctor_logo)
	map.put("icon_ai_home_head_logo_new", Res.drawable.icon_ai_home_head_logo_new)
	map.put("icon_ai_think_status_fail", Res.drawable.icon_ai_think_status_fail)
	map.put("icon_ai_think_status_running", Res.drawable.icon_ai_think_status_running)
	map.put("icon_ai_think_status_success", Res.drawable.icon_ai_think_status_success)
	map.put("icon_ai_thinking", Res.drawable.icon_ai_thinking)
	map.put("icon_exercise_agent_clock", Res.drawable.icon_exercise_agent_clock)
	// Final put. After it returns, the map holds one entry for each of the 103 declarations, plus
	// whatever unrelated entries the caller had already put in it.
	map.put("icon_exercise_agent_lessen", Res.drawable.icon_exercise_agent_lessen)
}

/**
 * The common path prefix for every item. As a compile-time constant it is inlined into the lazy
 * blocks above, so declaring it at the end of the file causes no initialization-order problem.
 * Changing it moves every drawable's lookup location at once. For example, MD +
 * "drawable/ic_ai_camera.png" gives
 * "composeResources/com.daltalix.kmp.ai/drawable/ic_ai_camera.png".
 */
private const val MD: String = "composeResources/com.daltalix.kmp.ai/"
