/*
 * Handles five kinds of result for a LeagueContentFragment, with kind picking the branch. Kind 0
 * sorts and stores loaded seasons. Kinds 1 to 3 scan JSON to set the points, bracket, group and
 * playoff availability flags. Any other kind opens a sheet dialog that lists the seasons to pick
 * from. Every branch reads and writes the fragment's fields directly, and kinds 1 to 3 act only
 * when hasBracket() is true and end with refreshTabs so the tabs follow the new flags.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.SeasonItem
import com.dorvetor.qyty.ui.database.LeagueContentFragment
import com.dorvetor.tybase.R
import com.dorvetor.tybase.utils.click
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class LeagueContentCallback(private val fragment: LeagueContentFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val context = fragment
        when (kind) {
            0 -> {
                // For kind 0, value must be a List of SeasonItem or null.
                val list = value as List<SeasonItem>?
                val binding = context.getBindingOrNull() ?: return
                // With a null or empty list, season 0 is selected and seasons and seasonId stay as
                // they were.
                if (list.isNullOrEmpty()) {
                    context.selectSeason(0)
                } else {
                    context.seasons = CollectionUtils.sortedWith(list, SortComparator(7))
                    // The first sorted season becomes the default only while no stage text is set;
                    // otherwise the existing seasonId is kept and selected again.
                    if (StringUtils.isBlank(context.selectedStage) && context.seasons.isNotEmpty()) {
                        val resolvedSeason = CollectionUtils.first(context.seasons)
                        context.seasonId = resolvedSeason.id
                        val year = resolvedSeason.year
                        context.selectedStage = year
                        binding.seasonText.setText(year)
                    }
                    context.selectSeason(context.seasonId)
                }
            }
            1 -> {
                val root = value as JsonElement?
                if (context.hasBracket()) {
                    // Tables are read from results.tables when the root has a results object, else
                    // from the root's own tables key. For example, {"tables":[{"rows":[]}]} gives
                    // false, while one non-empty rows array in any table gives true.
                    val results = root as? JsonObject
                    val tables = ((results?.get("results") as? JsonObject) ?: results)
                        ?.get("tables") as? JsonArray
                    context.pointsAvailable = tables?.any { element ->
                        val obj = element as? JsonObject
                        val rows = obj?.get("rows") as? JsonArray
                        rows?.isNotEmpty() == true
                    } == true
                    context.refreshTabs()
                }
            }
            2 -> {
                val root = value as JsonElement?
                if (context.hasBracket()) {
                    val stages = (root as? JsonObject)?.get("stages") as? JsonArray
                    // The bracket counts as available when any tie in any stage names a team, by a
                    // positive team1_id or team2_id or a non-blank team name. Stages whose ties
                    // all lack teams leave it false.
                    context.bracketAvailable = stages?.any { element ->
                        val ties = (element as? JsonObject)?.get("ties") as? JsonArray
                        ties?.any { tie ->
                            val obj = tie as? JsonObject ?: return@any false
                            LeagueContentFragment.getIntField(obj, "team1_id") > 0
                                    || LeagueContentFragment.getIntField(obj, "team2_id") > 0
                                    || !StringUtils.isBlank(LeagueContentFragment.getStringField(obj, "team1_name"))
                                    || !StringUtils.isBlank(LeagueContentFragment.getStringField(obj, "team2_name"))
                        } == true
                    } == true
                    context.refreshTabs()
                }
            }
            3 -> {
                val root = value as JsonElement?
                if (context.hasBracket()) {
                    val matches = root as? JsonArray
                    // seasonMatched turns true as soon as one match's round has a positive
                    // group_num or a stage name matching an entry of groupStages; entries that are
                    // not objects, or that lack a round object, count as false.
                    context.seasonMatched = matches
                        ?.any { element ->
                            val round = (element as? JsonObject)?.get("round") as? JsonObject ?: return@any false
                            val groupNum = LeagueContentFragment.getIntField(round, "group_num")
                            if (groupNum > 0) return@any true
                            val roundName = LeagueContentFragment.getStageName(round)
                            LeagueContentFragment.groupStages.any { stage -> StringUtils.matches(roundName, stage, true) }
                        } == true
                    // A round counts for the playoff tab when it has no group, is not a third-place
                    // round and matches one of the knockout stage names
                    context.playoffAvailable = matches
                        ?.any { element ->
                            val obj = element as? JsonObject ?: return@any false
                            val round = obj.get("round") as? JsonObject
                            // A round with group_num 2, for example, is rejected here before any
                            // name check, even when its name matches a knockout stage.
                            if ((round?.let { LeagueContentFragment.getIntField(it, "group_num") } ?: 0) > 0) return@any false
                            val roundName = LeagueContentFragment.getStageName(round)
                            !LeagueContentFragment.thirdPlaceStages.any { stage -> StringUtils.matches(roundName, stage, true) } &&
                                    LeagueContentFragment.knockoutStages.any { stage -> StringUtils.matches(roundName, stage, true) }
                        } == true
                    context.refreshTabs()
                }
            }
            else -> {
                // Any other kind opens the season picker, and returns without showing anything
                // when no seasons are loaded.
                val seasonContainer = value as LinearLayout
                if (context.seasons.isEmpty()) return
                val dialogContext = context.requireContext()
                val dialog = SheetDialog(dialogContext)
                val itemList = LinearLayout(dialogContext).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(0, context.dpToPx(12), 0, context.dpToPx(12))
                }
                context.seasons.forEach { season ->
                    val selected = season.id == context.seasonId
                    val itemView = TextView(dialogContext).apply {
                        text = season.year
                        textSize = 16f
                        gravity = Gravity.CENTER
                        setTextColor(
                            if (selected) {
                                ContextCompat.getColor(dialogContext, R.color.color_4CC0FF)
                            } else {
                                ContextCompat.getColor(dialogContext, R.color.mine_title)
                            },
                        )
                        paint.setFakeBoldText(selected)
                        setPadding(0, context.dpToPx(14), 0, context.dpToPx(14))
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        // Picking a season dismisses the sheet and sets seasonId, selectedStage
                        // and the label before selectSeason runs. The binding is fetched again at
                        // that point because the view may be gone by the time of the click.
                        click {
                            dialog.dismiss()
                            context.seasonId = season.id
                            context.selectedStage = season.year
                            context.getBindingOrNull()?.seasonText?.setText(season.year)
                            context.selectSeason(season.id)
                            // Leagues without a bracket keep their tabs, so the open tab reloads for the picked season.
                            if (!context.hasBracket()) context.selectTab(context.selectedTab.coerceAtLeast(0), true)
                        }
                    }
                    itemList.addView(itemView)
                }
                val scrollView = ScrollView(dialogContext).apply {
                    addView(itemList)
                }
                dialog.setContentView(scrollView)
                // Peek height is 45% of the screen height; for example, a 2400 px screen peeks at
                // 1080 px. ensureBehavior runs first when the dialog has no behavior yet, so that
                // peekHeight can be set.
                val peekHeight = (context.resources.displayMetrics.heightPixels * 0.45).toInt()
                if (dialog.behavior == null) {
                    dialog.ensureBehavior()
                }
                dialog.behavior.peekHeight = peekHeight
                dialog.show()
            }
        }
    }
}
