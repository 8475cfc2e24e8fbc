// Working replacement for com.drake.net's NetDeferred: the Deferred of a request.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(deferred: Deferred<M>) : Deferred<M> by deferred
