/*
 * Base fragment for a football match detail screen: it builds header data from fragment arguments,
 * hides the header views and leaves rendering to subclasses through updateContent. initView fills
 * localData and then calls setupBinding and updateContent; initObserve attaches three LiveData
 * observers; initData starts loading. The "use_activity_view_model" argument decides, through
 * resolveViewModel, whether all of these use the fragment's own view model or one shared with the
 * host activity or parent fragment. Loading and localData hand-off happen only for the fragment's
 * own model. onDestroyView cancels the load job, removes the pending refresh and detaches
 * listeners before calling super.
 */
package com.dorvetor.qyty.ui.event

import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.dorvetor.qyty.data.DetailLocalData
import com.dorvetor.qyty.data.ExtraStatItem
import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.data.HeaderData
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.gone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DeferredRender
import unnamed.FootballDetailCallback
import unnamed.FootballDetailViewModel
import unnamed.FragmentScrollListener
import unnamed.FragmentTouchListener
import unnamed.FunctionWrapper
import unnamed.MatchDataSuspendLambda
import unnamed.TaskRunnable2
import unnamed.UiActionDispatcher

abstract class FootballDetailBaseFragment<VM : FootballDetailViewModel, VB : FragmentFootballDetailBinding>
    : ShyBaseFragment<VM, VB>() {

    var detailJson: JSONObject? = null
    var statsJson: JSONObject? = null
    var eventsArray: JSONArray? = null
    /**
     * Set in initView from the "extra_has_lineup" argument.
     */
    var hasLineup = false
    var loaded = false


    var touchX = 0f
    var touchY = 0f
    var scrollDelta = 0f
    var scrollState = 0
    /**
     * Reset to false in onDestroyView together with contentShown.
     */
    var headerShown = false
    var contentShown = false
    var adapter: DeferredRender? = null
    /**
     * Kept so scheduleDelayedRefresh and onDestroyView can remove the posted runnable.
     */
    var refreshTask: TaskRunnable2? = null
    /**
     * Cancelled and cleared in onDestroyView.
     */
    var loadJob: Job? = null
    /**
     * Replaced in initView by data built from the arguments.
     */
    var localData = DetailLocalData()
    var extras: Map<Int, JSONObject> = emptyMap()
    var items: List<ExtraStatItem> = emptyList()
    var lastQuery = ""

    final override fun shouldConfigureStatusBar(): Boolean {
        // Embedded fragments configure the status bar only when the resource says the host does
        // not own it; standalone fragments always do.
        if (isEmbedded) {
            return !resources.getBoolean(R.bool.live_detail_host_owns_status_bar)
        }
        return true
    }

    final override fun initView(v: VB) {
        val b = v as FragmentFootballDetailBinding
        val contentRoot = b.scrollContent
        val situationView = b.layoutSituationContent
        val lineupView = b.layoutLineupContent
        (activity as? FootballDetailActivity)?.applyImmersionBar()
        b.layoutWeatherHeader.gone()
        b.titleLayout.gone()
        b.layoutHeaderCard.gone()
        b.layoutTopChips.gone()

        val headerTopInsetDp = arguments?.getInt("content_top_inset_dp", 0) ?: 0
        if (headerTopInsetDp > 0) {
            // Converts dp to pixels and truncates; 56 dp at density 2.75 gives 154 px.
            val headerOffsetPx = (headerTopInsetDp * resources.displayMetrics.density).toInt()
            listOf(lineupView, situationView).forEach { emptyView ->
                val lp = emptyView.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
                lp.topMargin = headerOffsetPx
                emptyView.layoutParams = lp
            }
        }
        // "2-1" becomes [2, 1] and "2-x" becomes [2, -1]; an empty argument becomes [-1], so
        // getOrElse below also gives -1 for the away side.
        val scoreParts = getStringArgument("extra_score").split("-").map { it.trim().toIntOrNull() ?: -1 }
        val halfParts = getStringArgument("extra_half_score").split("-").map { it.trim().toIntOrNull() ?: -1 }

        // Prefer the epoch timestamp (seconds); fall back to the preformatted time text.
        val matchTimestamp = getMatchTimestamp(this)
        val matchTime = if (matchTimestamp > 0L) {
            // The argument is in seconds, so it is multiplied by 1000 for Date; the text uses the
            // device's default locale and time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(matchTimestamp * 1000L))
        } else {
            getStringArgument("extra_time")
        }

        localData = DetailLocalData(
            HeaderData(
                leagueName = getStringArgument("extra_league"),
                round = getStringArgument("extra_round"),
                kickoff = matchTime,
                status = getStringArgument("extra_status"),
                homeTeam = getStringArgument("extra_home_team"),
                awayTeam = getStringArgument("extra_away_team"),
                homeTeamId = arguments?.getInt("extra_home_team_id", 0) ?: 0,
                awayTeamId = arguments?.getInt("extra_away_team_id", 0) ?: 0,
                homeScore = scoreParts.getOrElse(0) { -1 },
                awayScore = scoreParts.getOrElse(1) { -1 },
                homeLogo = arguments?.getString("extra_home_logo") ?: "",
                awayLogo = arguments?.getString("extra_away_logo") ?: "",
                homeHalfScore = halfParts.getOrElse(0) { -1 },
                awayHalfScore = halfParts.getOrElse(1) { -1 },
                homePosition = getStringArgument("extra_home_position"),
                awayPosition = getStringArgument("extra_away_position"),
                weatherCode = arguments?.getInt("extra_weather_code", 0) ?: 0,
                weatherText = getStringArgument("extra_weather_text"),
                temperature = getStringArgument("extra_temperature"),
                wind = getStringArgument("extra_wind"),
                venueName = getStringArgument("extra_venue")
            )
        )

        hasLineup = hasLineupArgument(this)


        // A shared view model is left as it is; only the fragment's own model receives the
        // argument-built header.
        if (!usesActivityViewModel()) {
            resolveViewModel().localData = localData
        }

        lineupView.gone()
        situationView.gone()
        b.rvLiveAnchorList.gone()

        // setupBinding runs first so subclasses can prepare views before the first updateContent.
        setupBinding(b)
        updateContent(b)


        // These listeners are attached only in shared mode, and onDestroyView removes them.
        if (usesActivityViewModel()) {
            contentRoot.setOnTouchListener(FragmentTouchListener(1, this))
            contentRoot.setOnScrollChangeListener(FragmentScrollListener(this))
        }
    }

    final override fun initObserve() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view; each stream goes
        // to FootballDetailCallback with its own index: 0, 1 or 2.
        resolveViewModel().detailItems.observe(viewLifecycleOwner, FunctionWrapper(12, FootballDetailCallback(this, 0)))
        resolveViewModel().eventsLiveData.observe(viewLifecycleOwner, FunctionWrapper(12, FootballDetailCallback(this, 1)))
        resolveViewModel().loadingLiveData.observe(viewLifecycleOwner, FunctionWrapper(12, FootballDetailCallback(this, 2)))
    }

    final override fun initData() {
        // In shared mode the owner of the view model loads the data; a blank match id loads
        // nothing.
        if (!usesActivityViewModel()) {
            val matchId = getStringArgument("extra_match_id")
            if (!matchId.isBlank()) {
                // The last flag is true only when the fragment is not embedded.
                resolveViewModel().loadMatch(getMatchTimestamp(this), matchId, !isEmbedded)
                val model = resolveViewModel()
                if (!matchId.isBlank()) {
                    model.launch(false, { UiActionDispatcher(20, model)(it) }, MatchDataSuspendLambda(model, matchId, "football"))
                }
            }
        }
    }

    /**
     * Gives "" when arguments or the key are absent.
     */
    fun getStringArgument(key: String): String = arguments?.getString(key) ?: ""

    fun resolveViewModel(): FootballDetailViewModel {
        // Checks the activity first and then the parent fragment; it falls back to the fragment's
        // own model when the flag is off or neither host matches.
        if (usesActivityViewModel() && activity is FootballDetailActivity) {
            return (requireActivity() as FootballDetailActivity).viewModel as FootballDetailViewModel
        }
        if (usesActivityViewModel() && parentFragment is FootballDetailContentFragment) {
            return (parentFragment as FootballDetailContentFragment).viewModel as FootballDetailViewModel
        }
        return viewModel
    }

    /**
     * Reading binding can throw once the view is gone; null lets callers such as
     * scheduleDelayedRefresh and onDestroyView skip their work.
     */
    val bindingOrNull: FragmentFootballDetailBinding? get() = try {
        binding
    } catch (_: Throwable) {
        null
    }

    open fun setupBinding(binding: FragmentFootballDetailBinding) {}

    /**
     * By default a parsed detail re-renders the whole content.
     */
    open fun onDetailParsed(parsed: FootballDetailParsed) {
        updateContent(binding)
    }

    open fun onListUpdated(items: List<Any?>) {}

    val isEmbedded: Boolean get() =
        arguments?.getBoolean("embedded", false) ?: false

    fun usesActivityViewModel(): Boolean =
        arguments?.getBoolean("use_activity_view_model", false) ?: false

    // Re-posts the pending refresh on the scroll container, replacing any earlier one.
    fun scheduleDelayedRefresh() {
        val binding = bindingOrNull ?: return
        val rv = binding.scrollContent
        refreshTask?.let { rv.removeCallbacks(it) }
        // Repeated calls within 160 ms end in a single run, 160 ms after the last call.
        rv.postDelayed(TaskRunnable2(1, this).also { refreshTask = it }, 160L)
    }


    /**
     * Called from initView and from onDetailParsed by default.
     */
    abstract fun updateContent(binding: FragmentFootballDetailBinding)

    final override fun onDestroyView() {
        // The pending refresh is removed while the binding can still be read, before super tears
        // the view down.
        loadJob?.cancel()
        loadJob = null
        val task = refreshTask
        if (task != null) {
            bindingOrNull?.scrollContent?.removeCallbacks(task)
        }
        refreshTask = null
        adapter = null
        headerShown = false
        contentShown = false
        bindingOrNull?.scrollContent?.setOnTouchListener(null)
        bindingOrNull?.scrollContent?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun hasLineupArgument(fragment: FootballDetailBaseFragment<*, *>): Boolean {
            // The comparison with true turns missing arguments into false.
            return fragment.arguments?.getBoolean("extra_has_lineup", false) == true
        }

        @JvmStatic
        fun hasLineup(fragment: FootballDetailBaseFragment<*, *>) = hasLineupArgument(fragment)

        @JvmStatic
        fun getMatchTimestamp(fragment: FootballDetailBaseFragment<*, *>): Long {
            // 0 means no timestamp, and initView then uses the "extra_time" text.
            return fragment.arguments?.getLong("extra_match_timestamp", 0L) ?: 0L
        }

        // Minutes are capped at 120; stoppage time is shown only from the 45th minute on.
        @JvmStatic
        fun formatMatchMinute(rawSeconds: Int, extra: Int): String {
            // 5430 s with extra 3 gives "90+3'"; 600 s with extra 2 gives "10'"; 8000 s gives 133
            // minutes, which is capped to "120'".
            val minutes = (rawSeconds / 60).coerceAtMost(120)
            return if (extra > 0 && minutes >= 45) "$minutes+$extra'" else "$minutes'"
        }
    }
}
