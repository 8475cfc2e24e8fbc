// Working replacement for BRV's RecyclerView extensions: setup, linear, models, bindingAdapter.
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun <R> RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> R): BindingAdapter =
    BindingAdapter().also { it.block(this); adapter = it }

fun RecyclerView.linear(): RecyclerView = apply { layoutManager = LinearLayoutManager(context) }

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    @JvmName("setModelsProperty") set(value) = setModels(value)

fun RecyclerView.setModels(models: List<Any?>?) = bindingAdapter.setModels(models)
