/*
 * Gives view models a coroutine launcher that reports loading and errors through LiveData. launch
 * runs in viewModelScope, and launchIn accepts any scope. When showLoading is set, true is posted
 * to isLoading before the start and false is posted in finally. This clears the flag after
 * success, failure or cancellation. A failing block goes to onError if one is given, otherwise its
 * message goes to errorMsg.
 */
package com.dorvetor.tybase.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    // 加载状态
    val isLoading = MutableLiveData<Boolean>()

    // 错误信息
    val errorMsg = MutableLiveData<String>()

    /**
     * 封装协程，统一捕获异常
     */
    fun launch(
        showLoading: Boolean = true,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchIn(viewModelScope, showLoading, onError, block)

    /** [launch] in [scope]: for loads that must finish after the screen that started them has closed. */
    fun launchIn(
        scope: CoroutineScope,
        showLoading: Boolean,
        onError: ((Throwable) -> Unit)?,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // postValue lets this be called from any thread, and the value is posted before the
        // coroutine is launched.
        if (showLoading) isLoading.postValue(true)
        return scope.launch {
            try {
                block()
            } catch (e: Exception) {
                // 如果是因为 Job 被取消而抛出的异常，直接放行，不要当成错误处理！
                if (e is kotlinx.coroutines.CancellationException) {
                    throw e
                }
                e.printStackTrace()
                if (onError != null) {
                    onError(e)
                } else {
                    // A fixed fallback text is used when the exception has no message.
                    errorMsg.postValue(e.message ?: "未知错误")
                }
            } finally {
                if (showLoading) isLoading.postValue(false)
            }
        }
    }
}
