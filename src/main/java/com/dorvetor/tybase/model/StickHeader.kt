/*
 * Header row text for a list; itemHover defaults to true, so the list library can pin the row
 * while scrolling.
 */
package com.dorvetor.tybase.model

import com.drake.brv.item.ItemHover

data class StickHeader(var header: String = "", override var itemHover: Boolean = true) : ItemHover
