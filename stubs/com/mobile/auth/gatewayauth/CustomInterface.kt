package com.mobile.auth.gatewayauth

import android.content.Context

/** Click callback of a custom view registered on the auth page. */
fun interface CustomInterface {
    fun onClick(context: Context?)
}
