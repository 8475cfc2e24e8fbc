// Working replacement for BRV's ItemDifferCallback: how BindingAdapter compares old and new models.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean
    fun getChangePayload(oldItem: Any, newItem: Any): Any?
}
