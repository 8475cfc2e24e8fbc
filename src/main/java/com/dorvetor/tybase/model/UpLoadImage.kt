/*
 * Serializable image-upload record; every field defaults to an empty string, so keys missing from
 * the input still decode.
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.Serializable

@Serializable
data class UpLoadImage(
    val object_name: String = "",
    val url: String = "",
    val avatar_img: String="",
)
