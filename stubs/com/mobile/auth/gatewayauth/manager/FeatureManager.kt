// Stand-in for the one-key login SDK's feature switches: values are accepted and ignored.
package com.mobile.auth.gatewayauth.manager

class FeatureManager private constructor() {
    fun put(key: String?, value: String?) {}

    companion object {
        private val instance = FeatureManager()
        @JvmStatic fun getInstance() = instance
    }
}
