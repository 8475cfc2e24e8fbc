package com.dorvetor.qyty.ui.event

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.i
import com.dorvetor.qyty.ui.MainActivity
import org.robolectric.Robolectric

/** The event tests' shared steps: the app's start, finding shown texts, and their own data in the replacement. */
object EventKit {
    val server get() = TestBackend.server

    /** The app as a user opens it: the main screen, on the event tab. */
    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitFor(2) { false } }

    /** Shown and on screen (a pager's other pages are laid out beside it). */
    fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    fun shownTexts(view: View): List<TextView> = when {
        !onScreen(view) -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen shows, for a failing assertion's message. */
    fun state(root: View) = shownTexts(root).joinToString("|") { it.text } + " lists=" + lists(root).map { rv ->
        (rv.adapter as? BindingAdapter)?.models?.map { (it as? MatchItem)?.homeTeam ?: it?.javaClass?.simpleName } }

    private fun lists(v: View): List<RecyclerView> = when {
        !onScreen(v) -> emptyList()
        v is ViewGroup -> listOfNotNull(v as? RecyclerView) + (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A shown TextView holding [text], on screen or scrolled away. */
    fun present(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView -> root.takeIf { it.text.toString().contains(text) }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { present(root.getChildAt(it), text) }
        else -> null
    }

    fun find(root: View, text: String): TextView? = shownTexts(root).firstOrNull { it.text.toString().contains(text) }

    /** The list row (child of a RecyclerView) that holds [view]. */
    fun rowOf(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun rowText(root: View, team: String, id: Int): String? = rowView<TextView>(root, team, id)?.text?.toString()

    /** The view [id] in the row of [team], scrolled into view. */
    fun <T : View> rowView(root: View, team: String, id: Int): T? {
        scrollTo(root, team)
        return find(root, team)?.let { rowOf(it).findViewById(id) }
    }

    /** Fails with what the screen shows when [ok] is false. */
    fun check(root: View, ok: Boolean) = org.junit.Assert.assertTrue(state(root), ok)

    /** Scrolls each shown match list to the row of [team] (the rows are taller than the screen). */
    fun scrollTo(root: View, team: String) {
        for (rv in lists(root)) {
            val models = (rv.adapter as? BindingAdapter)?.models ?: continue
            val i = models.indexOfFirst { (it as? MatchItem)?.let { m -> m.homeTeam == team || m.awayTeam == team } == true }
            if (i >= 0) { rv.scrollToPosition(i); waitFor(1) { false } }
        }
    }

    /** The first view with [id] that is on screen. */
    fun <T : View> shown(root: View, id: Int): T? {
        fun all(v: View): List<View> = if (!onScreen(v)) emptyList() else listOfNotNull(v.takeIf { it.id == id }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        @Suppress("UNCHECKED_CAST")
        return all(root).firstOrNull() as T?
    }

    fun click(root: View, text: String) = (find(root, text)!!.let { if (it.hasOnClickListeners()) it else it.parent as View }).performClick()

    /** Taps the tab [text] until [shows] holds (a tap may land while the pager is still settling). */
    fun tab(root: View, text: String, shows: () -> Boolean) = (1..3).any { waitFor(2) { find(root, text) != null }; click(root, text); settle(root); waitFor(8, shows) }

    /** The same, for the tab view [id]. */
    fun tab(root: View, id: Int, shows: () -> Boolean) =
        (1..3).any { waitFor(2) { shown<View>(root, id) != null }; shown<View>(root, id)?.performClick(); settle(root); waitFor(8, shows) }

    /** Ends the pagers' page-change animations (Robolectric's frames may leave one settling). */
    fun settle(root: View) {
        waitFor(1) { false }
        fun pagers(v: View): List<ViewPager2> = listOfNotNull(v as? ViewPager2) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pagers(g.getChildAt(it)) } } ?: emptyList())
        pagers(root).filter { it.scrollState != ViewPager2.SCROLL_STATE_IDLE }.forEach { it.setCurrentItem(it.currentItem, false) }
    }

    /** Adds a competition with two teams and a match to the replacement; kick-off [min] minutes from now. */
    fun addMatch(id: Int, sport: String, league: String, home: String, away: String, status: Int, min: Int,
                 homeScores: List<Int>, awayScores: List<Int>, extra: Map<String, Any?> = emptyMap()) = synchronized(server) {
        server.list("competitions").add(mutableMapOf("id" to id, "sport" to sport, "name" to league + "联赛", "short_name" to league))
        server.list("teams").add(mutableMapOf("id" to id * 10 + 1, "name" to home, "logo" to ""))
        server.list("teams").add(mutableMapOf("id" to id * 10 + 2, "name" to away, "logo" to ""))
        mutableMapOf<String, Any?>("id" to id, "sport" to sport, "competition_id" to id, "home_team_id" to id * 10 + 1, "away_team_id" to id * 10 + 2,
            "match_time" to System.currentTimeMillis() / 1000 + min * 60L, "status_id" to status, "home_scores" to homeScores.toMutableList(),
            "away_scores" to awayScores.toMutableList(), "has_ot" to 0).also { it.putAll(extra); server.list("matches").add(it) }
    }

    /** A live room of the tests' own anchor 9501 (测试主播) on the match; [dropRooms] removes it again (other areas count the rooms). */
    fun addLive(id: Int, matchId: Int, sport: String, viewers: Int) = synchronized(server) {
        if (server.byId("anchors", 9501, "uid") == null) server.list("anchors").add(mutableMapOf("uid" to 9501, "name" to "测试主播", "avatar" to "", "fans_count" to 10))
        server.list("lives").add(mutableMapOf("id" to id, "uid" to 9501, "class_id" to 1, "title" to "直播$id", "cover" to "", "islive" to 1, "viewers" to viewers,
            "chatroom_id" to "live_$id", "stream" to "native_stream", "play_url" to "", "sport" to sport, "match_id" to matchId))
    }

    fun dropRooms() = synchronized(server) { server.list("lives").removeAll { it.i("uid") == 9501 } }
}
