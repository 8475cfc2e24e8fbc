/*
 * Plain event value, without serialization annotations, carrying only a cleared chat's toUid.
 */
package com.dorvetor.qyty.data

data class PrivateChatClearedEvent(val toUid: Long)
