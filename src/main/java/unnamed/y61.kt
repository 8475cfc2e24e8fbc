package unnamed

import androidx.lifecycle.MutableLiveData

/** The tree's name for MutableLiveData: f sets the value (main thread), d reads it. */
open class y61<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun f(value: T) = setValue(value)
    fun d(): T? = getValue()
}
