package com.dorvetor.qyty.ui.login

import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.s
import com.dorvetor.tybase.cache.UserCache
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accounts: login, password, cancel account and logout against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.url }
    }

    @Test
    fun smsLoginThroughTheLoginScreen() {
        val user = TestLogin.login("13700001501")
        assertEquals("13700001501", user.phone)
        assertEquals(user.id, TestBackend.server.tokens[UserCache.getInstance().token])
        assertEquals(user.nickname, TestBackend.server.byId("users", user.id)!!.s("nickname"))
    }
}
