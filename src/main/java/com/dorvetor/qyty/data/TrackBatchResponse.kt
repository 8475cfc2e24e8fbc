/*
 * Models a batch-tracking response decoded with kotlinx.serialization, holding per-outcome event
 * counts, queue figures and the event ids for each outcome.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode as zero, empty lists or a
 * null queued flag; SerialName maps the snake_case keys.
 */
@Serializable
data class TrackBatchResponse(
    val accepted: Int = 0,
    val duplicate: Int = 0,
    val rejected: Int = 0,
    val failed: Int = 0,
    val queued: Boolean? = null,
    val received: Int = 0,
    @SerialName("queued_events") val queuedEvents: Int = 0,
    val dropped: Int = 0,
    @SerialName("total_dropped") val totalDropped: Long = 0,
    @SerialName("queue_size") val queueSize: Int = 0,
    @SerialName("accepted_event_ids") val acceptedEventIds: List<String> = emptyList(),
    @SerialName("duplicate_event_ids") val duplicateEventIds: List<String> = emptyList(),
    @SerialName("rejected_event_ids") val rejectedEventIds: List<String> = emptyList(),
    @SerialName("failed_event_ids") val failedEventIds: List<String> = emptyList()
)
