/*
 * Holds string constants for analytics events. Each ID_ constant names an event, each KEY_
 * constant names a parameter, and each VALUE_ constant is a value for such a parameter. Constants
 * are grouped by feature area, with keys and values listed after the event they sit with. Nothing
 * here ties a key to an event, so callers must pair them themselves.
 */
package com.quanoto.pet.common.constant

object UmEvent {
    // 宠物科普
    const val ID_COMMUNITY_COUNSELING_CLICK = "community_counseling_click"
    /**
     * Parameter key placed with the counseling click event; the VALUE_ constants after it are its
     * values.
     */
    const val KEY_COUNSELING_FUNCTION = "counseling_function"
    const val VALUE_DIET_PETS = "diet_pets"
    const val VALUE_BEGINNER_PET = "beginner_pet"
    const val VALUE_DEWORMING_GUIDELINES = "deworming_guidelines"
    const val VALUE_COMMON_PROBLEM = "common_problem"
    const val VALUE_VACCINE_HANDBOOK = "vaccine_handbook"
    const val VALUE_NUTRITION_GURU = "nutrition_guru"
    const val VALUE_STERILIZATION_DECISIONS = "sterilization_decisions"
    const val VALUE_DISEASE_COUNSELING = "disease_counseling"

	/**
	 * Result event for counseling; KEY_IS_SUCCESS and KEY_ERROR_MESSAGE are listed with it, and
	 * the VALUE_ strings after them are error message values.
	 */
	const val ID_COMMUNITY_COUNSELING_RESULTS = "community_counseling_results"
    const val KEY_IS_SUCCESS = "is_success"
    const val KEY_ERROR_MESSAGE = "error_message"
    const val VALUE_NETWORK_ERROR = "network_error"
    const val VALUE_FAILURE_PARSE = "failure_parse"
    const val VALUE_SENSITIVE_WORDS = "sensitive_words"
    const val VALUE_REQUEST_OUT = "request_out"

    // 分享
    const val ID_SHARE_BUTTON = "Share_button"
    const val KEY_SHARE_CHANNEL = "share_channel"
    const val VALUE_WECHAT_CHAT = "wechat_chat"
    const val VALUE_WECHAT_MOMENT = "wechat_moment"

    // 圈子
    const val ID_COMMUNITY_PETCIRCLE_CLICK = "community_petcircle_click"
    const val ID_COMMUNITY_PETCIRCLE_RELEASE_CLICK = "community_petcircle_release_click"
    /**
     * Values listed for this key are text, pet_circle and video.
     */
    const val KEY_CONTENT_TYPE = "content_type"
    const val VALUE_TEXT = "text"
    const val VALUE_PET_CIRCLE = "pet_circle"
    const val VALUE_VIDEO = "video"
    const val ID_COMMUNITY_PETCIRCLE_RELEASE_RESULTS = "community_petcircle_release_results"

	// 培训
    const val ID_COMMUNITY_TRAINING_CLICK = "community_training_click"

	// 识别
    const val ID_PETCHAT_TEXT_RESULTS = "petchat_text_results"
    const val ID_COMMUNITY_VIDEOTEACHING_CLICK = "community_videoteaching_click"
    const val ID_PETCHAT_PICTURES_RESULTS = "petchat_pictures_results"
    const val ID_PETCHAT_VOICE_CLICK = "petchat_voice_click"
    const val ID_PETCHAT_PHOTOTAKING_CLICK = "petchat_phototaking_click"
    const val ID_PETCHAT_TRAINING_CLICK = "petchat_training_click"
    const val ID_PETCHAT_COMMUNITY_CLICK = "petchat_community_click"
    const val ID_PETCHAT_ALBUM_CLICK = "petchat_album_click"
    const val ID_PETCHAT_VIDEO_RESULTS = "petchat_video_results"

}
