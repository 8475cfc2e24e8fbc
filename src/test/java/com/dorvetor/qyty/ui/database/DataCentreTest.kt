/*
 * Exercises the data centre against the test backend. A chain of helpers opens the main screen's
 * data tab, picks a sport and pages to a league by its tab label. It then waits until that
 * league's fragment is resumed with its seasons loaded, taps one of the league's function tabs and
 * waits for the fragment in flContent. Rows are read straight from each BindingAdapter's models,
 * and shown text is matched by walking the view tree. Taps are followed through the next started
 * Intent to check its extras, and the World Cup tests drive the page's JavaScript bridge and URL
 * callback with HTML and JSON fetched from the same backend.
 */
package com.dorvetor.qyty.ui.database

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.mainScreen
import com.dorvetor.backend.TestScreens.nextStarted
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.backend.TestScreens.tabPage
import com.dorvetor.backend.TestScreens.texts
import com.dorvetor.backend.TestScreens.viewIn
import com.dorvetor.qyty.data.BasketballStandingRow
import com.dorvetor.qyty.data.HotLeagueItem
import com.dorvetor.qyty.data.StandingRow
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.databinding.FragmentDatabasePageBinding
import com.dorvetor.qyty.ui.WorldCupWebActivity
import com.dorvetor.qytyxm.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The data centre's jobs, each from the main screen's data tab (the World Cup page from the event tab's World Cup entry). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DataCentreTest : AppTestBase() {
    /**
     * True only when the view exists and some text in its tree contains the text; a null view,
     * such as one not yet created, counts as not shown.
     */
    private fun shown(view: View?, text: String) = view != null && texts(view).any { it.contains(text) }

    /**
     * Depth-first search for the first shown TextView whose trimmed text equals the text exactly,
     * so a label such as 主场 does not match a longer label that contains it.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString().trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Waits until the text is shown, clicks it, then idles the main looper so the work the click
     * posts has run before the caller checks its outcome.
     */
    private fun tap(view: View?, text: String) {
        assertTrue(waitFor { view != null && find(view, text) != null })
        find(view!!, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The data tab (the fourth bottom tab) of a fresh main screen. */
    private fun dataTab() = tabPage<DatabasePageFragment>(R.id.i_data)

    /** The league [label] of the data tab's sport tab [sport] (0 football, 1 basketball), once its seasons are in. */
    private fun openLeague(label: String, sport: Int = 0): LeagueContentFragment {
        val page = dataTab()
        val binding = page.binding as FragmentDatabasePageBinding
        // Tab 0 is football and is already selected, so only another sport needs a select to
        // change the league tabs.
        if (sport > 0) binding.tabSport.getTabAt(sport)!!.select()
        assertTrue(waitFor { (0 until binding.tabLeague.tabCount).any { binding.tabLeague.getTabAt(it)!!.text == label } })
        // The tab position is used both as the pager page and as the index into the sport-filtered
        // hot-league list below.
        val index = (0 until binding.tabLeague.tabCount).first { binding.tabLeague.getTabAt(it)!!.text == label }
        // A swipe to the league's page (the tab row follows the pager).
        binding.vpLeague.setCurrentItem(index, false)
        // The hot items are filtered to the page's current sport before the tab index is applied;
        // with three football items and one basketball item, NBA is index 0 of the basketball-only
        // list.
        val id = (page.hotLeagueItems as List<HotLeagueItem>).filter { it.sport == page.sport }[index].competitionId
        var league: LeagueContentFragment? = null
        assertTrue(waitFor {
            // League fragments are picked by competition id and resumed state, not by type alone,
            // because the pager can hold more than one LeagueContentFragment.
            league = page.childFragmentManager.fragments.filterIsInstance<LeagueContentFragment>().firstOrNull { it.competitionId == id && it.isResumed }
            // A null league, or one whose seasons are still empty, keeps the wait going.
            league?.seasons?.isNotEmpty() == true
        })
        return league!!
    }

    /** The league page's tab [label] opened with a tap; returns the fragment it shows. */
    private inline fun <reified F : Fragment> openTab(league: LeagueContentFragment, label: String): F {
        tap(league.binding.tabFunctionRow, label)
        var child: F? = null
        // A fragment of another class in flContent casts to null, so the wait continues until the
        // tapped tab's fragment is there and has created its view.
        assertTrue(waitFor { (league.childFragmentManager.findFragmentById(R.id.flContent) as? F)?.also { child = it }?.view != null })
        return child!!
    }

    /** The WebView that the page's AgentWeb puts in its container. */
    private fun webView(page: WorldCupWebActivity) = viewIn<WebView>(page.findViewById(R.id.layoutWebContainer))!!

    /**
     * These are the adapter's models, including rows that are not bound or are scrolled off
     * screen; a null model list gives an empty result.
     */
    private inline fun <reified M> rows(list: RecyclerView) = (list.adapter as BindingAdapter).models.orEmpty().filterIsInstance<M>()

    @Test
    fun dataTabShowsTheReplacementsLeagues() {
        val binding = dataTab().binding as FragmentDatabasePageBinding
        val tabs = binding.tabLeague
        // The replacement's enabled hot competitions of each sport.
        assertTrue(waitFor { tabs.tabCount == 3 })
        assertEquals(listOf("英超", "西甲", "欧冠"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        binding.tabSport.getTabAt(1)!!.select()
        assertTrue(waitFor { tabs.tabCount == 1 && tabs.getTabAt(0)!!.text == "NBA" })
    }

    @Test
    fun leagueShowsItsSeasonsAndSwitchesThem() {
        val league = openLeague("英超")
        val season = league.binding.seasonText
        // The league opens on 2024-2025, the later of the two seasons the picker offers.
        assertTrue(waitFor { season.text.toString() == "2024-2025" })
        var table = league.childFragmentManager.findFragmentById(R.id.flContent) as StandingsFragment
        assertTrue(waitFor { shown(table.view, "北城联") })
        league.binding.seasonSelector.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The season picker is the latest dialog, so its row is searched for in the dialog's own
        // decor view, not in the activity's.
        tap(picker.window!!.decorView, "2023-2024")
        assertEquals("2023-2024", season.text.toString())
        // table is read again from flContent after the switch instead of being reused from before
        // it.
        assertTrue(waitFor { (league.childFragmentManager.findFragmentById(R.id.flContent) as StandingsFragment).also { table = it }.view != null })
        // The 2023-2024 table has the other leader.
        assertTrue(waitFor { rows<StandingRow>(table.binding.rvStandings).firstOrNull()?.teamName == "西岭流浪者" })
    }

    @Test
    fun standingsShowTheTableAndBasketballPlayoffs() {
        val table = openTab<StandingsFragment>(openLeague("英超"), "积分")
        assertTrue(waitFor { rows<StandingRow>(table.binding.rvStandings).size == 6 })
        val top = rows<StandingRow>(table.binding.rvStandings).first()
        // 8 won, 3 drawn, 1 lost: 27 points from 12 games.
        assertEquals(listOf("北城联", 12, 27, 25, 10), listOf(top.teamName, top.played, top.points, top.goalsFor, top.goalsAgainst))
        // At home 西岭流浪者 has the most points (13), and 北城联 (10) leads 南港竞技 (10) on goal difference.
        tap(table.view, "主场")
        // Sorted by rank because the assertion is on rank order, not model order; the ranks must
        // then run from 1 to 6 with no gap or repeat.
        val home = rows<StandingRow>(table.binding.rvStandings).sortedBy { it.rank }
        assertEquals((1..6).toList(), home.map { it.rank })
        assertEquals(listOf("西岭流浪者" to 13, "北城联" to 10, "南港竞技" to 10), home.take(3).map { it.teamName to it.points })
        // Points never rise down the ranked list, so equal totals such as the two tens may sit
        // next to each other but never out of order.
        assertEquals(home.map { it.points }.sortedDescending(), home.map { it.points })
        val nba = openLeague("NBA", 1)
        // The NBA league's initial content is a StandingsFragment, which shows the playoff bracket
        // without any tab tap.
        val playoffs = nba.childFragmentManager.findFragmentById(R.id.flContent) as StandingsFragment
        // Series cards from the league's playoff games (known club names are cut to their nicknames): the east's
        // first round opens with 海港勇士 v 河湾猛龙, and 湖岸飞鹰 leads the west.
        assertTrue(waitFor { playoffs.binding.bracketView.isShown && shown(playoffs.binding.bracketView, "猛龙") })
        assertTrue(shown(playoffs.binding.bracketView, "勇士") && shown(playoffs.binding.bracketView, "湖岸飞鹰"))
    }

    @Test
    fun knockoutBracketCardOpensTheSeriesAndAGameItsMatch() {
        val league = openLeague("欧冠")
        // The test waits for 淘汰赛 to be among the league's tabs before tapping it.
        assertTrue(waitFor { league.tabs.contains("淘汰赛") })
        val bracket = openTab<BracketFragment>(league, "淘汰赛")
        val cards = bracket.binding.bracketView
        assertTrue(waitFor { shown(cards, "地中海人") })
        (0 until cards.childCount).map(cards::getChildAt).first { shown(it, "地中海人") }.performClick()
        // The series' game list is looked up from the window's decor view, so it is found even if
        // it is not inside the bracket fragment's view.
        val screen = bracket.requireActivity().window.decorView
        var games: ViewGroup? = null
        assertTrue(waitFor { screen.findViewById<ViewGroup>(R.id.layoutGames)?.also { games = it }?.isShown == true })
        // 莱茵河畔 v 地中海人 over two legs, the first at 莱茵河畔.
        assertTrue(shown(games!!.rootView, "莱茵河畔") && games!!.childCount == 2)
        games!!.getChildAt(0).performClick()
        val detail = nextStarted { it.component?.className?.endsWith("FootballDetailActivity") == true }
        assertEquals("4624", detail.getStringExtra("extra_match_id"))
    }

    @Test
    fun scheduleRowOpensTheMatch() {
        val schedule = openTab<LeagueScheduleFragment>(openLeague("英超"), "赛程")
        assertTrue(waitFor { shown(schedule.binding.matchList, "南港竞技") })
        val list = schedule.binding.matchList
        (0 until list.childCount).map(list::getChildAt).first { shown(it, "南港竞技") }.performClick()
        val detail = nextStarted { it.component?.className?.endsWith("FootballDetailActivity") == true }
        assertEquals("1001", detail.getStringExtra("extra_match_id"))
    }

    @Test
    fun rankingsListPlayersAndATeamRowOpensTheTeam() {
        val league = openLeague("英超")
        val players = openTab<PlayerRankingFragment>(league, "球员榜")
        assertTrue(waitFor { rows<PlayerRankingDisplay>(players.binding.playersList).isNotEmpty() })
        // The top scorer's value reads 11 (1): the main figure, followed by a second figure in
        // brackets.
        assertEquals(listOf("马腾", "11 (1)"), rows<PlayerRankingDisplay>(players.binding.playersList).first().let { listOf(it.playerName, it.displayValue) })
        val teams = openTab<TeamRankingFragment>(league, "球队榜")
        assertTrue(waitFor { rows<TeamRankingDisplay>(teams.binding.playersList).isNotEmpty() })
        // Goals summed over each team's players: 北城联 15 ahead of 西岭流浪者 11.
        assertEquals(listOf("北城联" to 15, "西岭流浪者" to 11), rows<TeamRankingDisplay>(teams.binding.playersList).take(2).map { it.teamName to it.value })
        tap(teams.binding.playersList, "北城联")
        val team = nextStarted { it.component?.className?.endsWith("TeamDetailActivity") == true }
        // team_id is read as an Int, with 0 as the fallback when the extra is missing.
        assertEquals(101, team.getIntExtra("team_id", 0))
    }

    @Test
    fun teamRankingByPenaltiesWon() {
        val teams = openTab<TeamRankingFragment>(openLeague("英超"), "球队榜")
        assertTrue(waitFor { rows<TeamRankingDisplay>(teams.binding.playersList).isNotEmpty() })
        (0 until teams.binding.categoriesList.childCount).map(teams.binding.categoriesList::getChildAt).first { shown(it, "获得点球") }.performClick()
        // Penalties summed over each team's players: 北城联 2 ahead of 西岭流浪者 1.
        assertTrue(waitFor { rows<TeamRankingDisplay>(teams.binding.playersList).take(2).map { it.teamName to it.value } == listOf("北城联" to 2, "西岭流浪者" to 1) })
    }

    @Test
    fun footballTeamPageKeepsItsProfileWhenRecreated() {
        val table = openTab<StandingsFragment>(openLeague("英超"), "积分")
        assertTrue(waitFor { shown(table.binding.rvStandings, "北城联") })
        tap(table.binding.rvStandings, "北城联")
        // The leading dot means BasketballTeamDetailActivity, whose name also ends in
        // TeamDetailActivity, does not match.
        val team = open<TeamDetailActivity>(nextStarted { it.component?.className?.endsWith(".TeamDetailActivity") == true })
        assertTrue(waitFor { shown(team.get().binding.vpTeam, "北城体育场") })
        // recreate takes the activity through destroy and creation as on a configuration change,
        // and the profile text must be shown again afterwards.
        team.recreate()
        assertTrue(waitFor { shown(team.get().binding.vpTeam, "北城体育场") })
    }

    @Test
    fun footballTeamPageShowsProfileSquadAndMatches() {
        val table = openTab<StandingsFragment>(openLeague("英超"), "积分")
        assertTrue(waitFor { shown(table.binding.rvStandings, "北城联") })
        tap(table.binding.rvStandings, "北城联")
        val intent = nextStarted { it.component?.className?.endsWith(".TeamDetailActivity") == true }
        val team = open<TeamDetailActivity>(intent).get()
        assertTrue(waitFor { team.binding.tvTeamEnName.text.toString() == "North City United" })
        // Rank, value and its unit are in three separate views, so the value text is compared
        // without its unit.
        assertEquals(listOf("3", "5600", "万欧元"), listOf(team.binding.tvTeamRank, team.binding.tvTeamValue, team.binding.tvTeamValueUnit).map { it.text.toString() })
        val profile = team.profileFragment.binding
        assertEquals(listOf("北城联", "1902", "北境", "北城体育场"), listOf(profile.tvFullNameValue, profile.tvFoundedValue, profile.tvCountryValue, profile.tvStadiumValue).map { it.text.toString() })
        // Squad and matches are checked together once the profile is in: five players and at least
        // one match.
        assertTrue(waitFor { team.players.size == 5 && team.matchesFragment.matches.isNotEmpty() })
        // fragments[1] is the squad page; its list mixes other items with SquadCoachItem, and
        // exactly one coach is expected.
        assertEquals("郑海", (team.fragments[1] as TeamSquadFragment).squad.filterIsInstance<com.dorvetor.qyty.data.SquadCoachItem>().single().name)
        assertTrue(team.matchesFragment.matches.any { it.matchId == "4641" })
    }

    @Test
    fun basketballTeamPageFromAStandingsRow() {
        val table = openTab<StandingsFragment>(openLeague("NBA", 1), "排名")
        assertTrue(waitFor { rows<BasketballStandingRow>(table.binding.rvStandings).size == 16 })
        // The scroll goes to the team's position in the adapter's models, so its row is bound and
        // shown before tap, which only finds shown views, searches for the name.
        table.binding.rvStandings.scrollToPosition((table.binding.rvStandings.adapter as BindingAdapter).models!!.indexOfFirst { (it as? BasketballStandingRow)?.teamName == "湖岸飞鹰" })
        assertTrue(waitFor { shown(table.binding.rvStandings, "湖岸飞鹰") })
        tap(table.binding.rvStandings, "湖岸飞鹰")
        val intent = nextStarted { it.component?.className?.endsWith("BasketballTeamDetailActivity") == true }
        val team = open<BasketballTeamDetailActivity>(intent).get()
        // For a basketball team, tvTeamEnName holds the venue and its capacity, as the asserted
        // text shows.
        assertTrue(waitFor { team.binding.tvTeamEnName.text.toString() == "湖岸中心球馆-容纳19000人" })
        assertTrue(waitFor { team.squadPlayers.size == 7 })
        assertEquals(listOf("总冠军"), team.honors.map { it.title })
    }

    @Test
    fun worldCupPageOpensAMatchAndATeam() {
        val main = mainScreen().get()
        // Waits until the World Cup entry is shown, because the click comes right after.
        assertTrue(waitFor { main.findViewById<View>(R.id.tvWorldCup)?.isShown == true })
        main.findViewById<View>(R.id.tvWorldCup).performClick()
        val intent = nextStarted { it.component?.className == WorldCupWebActivity::class.java.name }
        val page = open<WorldCupWebActivity>(intent).get()
        val web = webView(page)
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(TestBackend.url + "/api/football/worldcup/page", url)
        // What the page's links hand to the bridge, as the WebView would load it.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        // The bridge is the object registered under tyzbWorldCup, and calling its methods does
        // what a link's script call would.
        val bridge = shadowOf(web).getJavascriptInterface("tyzbWorldCup") as unnamed.WorldCupJsBridge
        // The value of the first data-match attribute is handed to openMatch exactly as it appears
        // in the HTML.
        val match = Regex("data-match='([^']*)'").find(html)!!.groupValues[1]
        bridge.openMatch(match)
        assertEquals("1112", nextStarted { it.component?.className?.endsWith("FootballDetailActivity") == true }.getStringExtra("extra_match_id"))
        bridge.openTeam(Regex("data-team='([^']*)'").find(html)!!.groupValues[1])
        assertEquals(123, nextStarted { it.component?.className?.endsWith(".TeamDetailActivity") == true }.getIntExtra("team_id", 0))
    }

    @Test
    fun aSeasonWithoutPlayoffGamesShowsTheEmptyText() {
        val nba = openLeague("NBA", 1)
        nba.binding.seasonSelector.performClick()
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "2023-2024")
        var playoffs: StandingsFragment? = null
        // Every poll reads flContent again, until the fragment for the new season has a view
        // showing the empty text.
        assertTrue(waitFor { (nba.childFragmentManager.findFragmentById(R.id.flContent) as StandingsFragment).also { playoffs = it }.view != null && playoffs!!.binding.tvBracketEmpty.isShown })
        assertTrue(!playoffs!!.binding.bracketView.isShown)
    }

    @Test
    fun worldCupErrorPageFallsBackToTheTabPage() {
        val page = Robolectric.buildActivity(WorldCupWebActivity::class.java, Intent().putExtra("extra_page", "integral")).setup().get()
        val web = webView(page)
        // A team the backend doesn't know answers its JSON error instead of a page.
        val missing = TestBackend.url + "/api/football/proxy/page/football/team/999"
        web.loadUrl(missing)
        val body = OkHttpClient().newCall(Request.Builder().url(missing).build()).execute().body!!.string()
        // The callback gets the body as a quoted JSON string, the form evaluateJavascript returns
        // for a string result; for this error body it makes the WebView load the World Cup page.
        unnamed.WorldCupUrlCallback(web, page, missing).onReceiveValue(org.json.JSONObject.quote(body))
        assertEquals(TestBackend.url + "/api/football/worldcup/page", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aWorldCupPageLinkToCompetition1100OpensThatCompetition() {
        // A site path gains the /api prefix and keeps the competition id and section, so
        // /football/competition/1100/rank becomes /api/football/competition/1100/rank.
        assertEquals(TestBackend.url + "/api/football/competition/1100/rank",
            WorldCupWebActivity.rewriteToApiUrl(TestBackend.url + "/football/competition/1100/rank"))
    }

    @Test
    fun worldCupLeaguesAreToldByNameWhateverTheSeparators() {
        val filter = com.dorvetor.qyty.data.WorldCupMatchFilter.INSTANCE
        // Every call passes id 999, so only the name decides; the two names differ in case, spaces
        // and hyphens, yet both match.
        assertTrue(filter.isWorldCup("football", 999, "FIFA World Cup") && filter.isWorldCup("football", 999, "world-cup 2026"))
        // The sport must also be football, so World Cup under basketball is rejected.
        assertTrue(!filter.isWorldCup("football", 999, "欧冠") && !filter.isWorldCup("basketball", 999, "World Cup"))
    }
}
