/*
 * Models a result as loading, success carrying data, or error carrying code and message.
 */
package com.dorvetor.tybase.vm

/**
 * 密封类，定义所有状态
 */
sealed class LiveDataResult<out T> {
    object Loading : LiveDataResult<Nothing>()
    data class Success<out T>(val data: T) : LiveDataResult<T>()
    data class Error(val code: Int, val msg: String) : LiveDataResult<Nothing>()
}
