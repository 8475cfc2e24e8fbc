/*
 * Robolectric tests run the app's real network loaders and check the values they decode. Each test
 * first installs SerializationConverter as NetConfig's converter, because decoding goes through
 * it. The config test also initializes MMKV before loading.
 */
package com.dorvetor.backend

import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.converter.SerializationConverter
import com.drake.net.NetConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.dorvetor.qyty.data.MatchScene
import unnamed.AppConfigRepository
import unnamed.MatchListViewModel
import unnamed.getHotCompetitions
import unnamed.FootballDetailViewModel
import com.dorvetor.backend.TestLogin.waitFor

/** The app's own loaders decode what the backend replacement answers, at the host the setting names. */
class BackendLoadersTest : AppTestBase() {
    @Test
    fun configAndHotCompetitionsDecode() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        NetConfig.converter = SerializationConverter()
        // The !! fails the test if loadConfig returns null.
        val config = runBlocking { AppConfigRepository.loadConfig(true) }!!
        assertEquals("比分直播", config.about_app_name)
        val basketball = runBlocking {
            // The sport goes as a query parameter, and the expected labels depend on the
            // basketball answer.
            getHotCompetitions(HostManager.currentHost + "/sport/v5/hot/competitions") { param("sport", "basketball") }.await()
        }!!
        assertEquals(listOf("NBA", "CBA"), basketball.map { it.label })
    }

    @Test
    fun footballResultListDecodes() {
        NetConfig.converter = SerializationConverter()
        val rows = runBlocking { MatchListViewModel().loadFootballMatches(MatchScene.RESULT, -1) }
        // single throws unless exactly one row has id "1001", so a duplicate also fails the test.
        val m = rows.single { it.matchId == "1001" }
        assertEquals(listOf("英超", "北城联", "南港竞技", "2 - 1", "完场", "第12轮"), listOf(m.league, m.homeTeam, m.awayTeam, m.score, m.status, m.round))
    }

    @Test
    fun footballDetailLoads() {
        NetConfig.converter = SerializationConverter()
        val vm = FootballDetailViewModel()
        vm.loadMatch(0, "1001", false)
        // loadMatch does not hand back the data, so the test waits until eventsLiveData holds a
        // value before reading it.
        waitFor { vm.eventsLiveData.value != null }
        val d = vm.eventsLiveData.value!!.localData
        // The five values are compared as one list, so a mismatch shows all of them together.
        assertEquals(listOf(2, 1, 14, 56, 3), listOf(d.header.homeScore, d.header.awayScore, d.stats.shotsHome, d.stats.possessionHome, d.keyEvents.count { it.iconType == "goal" }))
        assertEquals(listOf("第12轮", "北城体育场", "完场"), listOf(d.header.round, d.header.venueName, d.header.status))
    }
}
