// Stand-in for the one-key login SDK's result: code, msg and token read from the JSON the helper reports.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet(val code: String?, val msg: String?, val token: String?) {
    companion object {
        @JvmStatic fun fromJson(json: String) = JSONObject(json).let { TokenRet(it.optString("code"), it.optString("msg"), it.optString("token")) }
    }
}
