package unnamed

import androidx.lifecycle.MutableLiveData

/** The tree's name for MutableLiveData: d() reads, f() and update() set, g() and post() post. */
open class y61<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
    fun d(): T? = value
    fun f(value: T) = setValue(value)
    fun g(value: T) = postValue(value)
    fun update(value: T) = setValue(value)
    fun post(value: T) = postValue(value)
}
