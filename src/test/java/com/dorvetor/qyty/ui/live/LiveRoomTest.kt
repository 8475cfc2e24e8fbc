package com.dorvetor.qyty.ui.live

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.dorvetor.backend.TestBackend
import com.dorvetor.qyty.service.LivePlaybackService
import com.dorvetor.tybase.converter.SerializationConverter
import com.drake.net.NetConfig
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live room opens a room by id: its view comes from the backend and the player gets the room's stream. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @Test
    fun roomPlaysTheStreamOfItsView() {
        val base = TestBackend.url
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        NetConfig.converter = SerializationConverter()
        val cn = ComponentName(app, LivePlaybackService::class.java)
        val service = Robolectric.setupService(LivePlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(cn, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(cn)))
        val room = Robolectric.buildActivity(LiveDetailActivity::class.java,
            Intent(app, LiveDetailActivity::class.java).putExtra("extra_live_id", 301)).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (room.playUrl.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("$base/media/live/301.m3u8", room.playUrl)
    }
}
