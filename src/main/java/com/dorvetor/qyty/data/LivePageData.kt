/*
 * Holds one page of live-stream results decoded by kotlinx.serialization. The request id,
 * recommendation scene and algorithm version can arrive under snake_case or camelCase keys, and
 * each key has its own field that defaults to empty. The resolved getters pick the first non-blank
 * variant, so callers get one value whichever key style was sent.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播分页数据。
 *
 * 每支直播都是一个 LiveItem。
 */
@Serializable
data class LivePageData(
    val list: List<LiveItem> = emptyList(),
    val page: Int = 1,
    val limit: Int = 10,
    val total: Int = 0,
    @SerialName("has_more")
    val hasMore: Boolean = false,
    @SerialName("request_id")
    val requestId: String = "",
    @SerialName("requestId")
    val requestIdCamel: String = "",
    @SerialName("rec_request_id")
    val recRequestId: String = "",
    @SerialName("rec_scene")
    val recScene: String = "",
    @SerialName("recScene")
    val recSceneCamel: String = "",
    @SerialName("algorithm_version")
    val algorithmVersion: String = "",
    @SerialName("algorithmVersion")
    val algorithmVersionCamel: String = "",
) {
    /**
     * Checks in order request_id, requestId, rec_request_id. For example, request_id "" and
     * requestId "abc" gives "abc". If the first two are blank, rec_request_id is returned even if
     * it is blank too.
     */
    val resolvedRequestId: String
        get() = requestId.takeIf { it.isNotBlank() }
            ?: requestIdCamel.takeIf { it.isNotBlank() }
            ?: recRequestId

    /**
     * The snake_case value wins unless it is blank; otherwise the camelCase value is returned as
     * is, possibly empty.
     */
    val resolvedRecScene: String
        get() = recScene.takeIf { it.isNotBlank() } ?: recSceneCamel

    /**
     * Uses the same snake_case-first fallback as resolvedRecScene.
     */
    val resolvedAlgorithmVersion: String
        get() = algorithmVersion.takeIf { it.isNotBlank() } ?: algorithmVersionCamel
}
