/*
 * Packs several UI click callbacks into one invokable object. The integer kind picks a branch of
 * invoke, and that branch casts the three captured values to the types it needs, so a caller must
 * pass them in the order and types that branch expects. The branches cover nickname and avatar
 * choice on the profile screen, follow and unfollow from a relation list, and sending comments or
 * chat text from a sheet or dialog. Others handle season selection in a league view, dismissing a
 * dialog after cancelling a scope, gender confirmation, and opening match details from a bracket.
 * invoke returns Unit after whichever branch ran.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import android.app.Dialog
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.kongzue.dialogx.dialogs.CustomDialog
import com.dorvetor.qyty.data.BracketGame
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.data.SeasonItem
import com.dorvetor.qyty.data.TextCheckResult
import com.dorvetor.qyty.data.UserRelationItem
import com.dorvetor.qyty.ui.database.LeagueContentFragment
import com.dorvetor.qyty.ui.database.view.BracketView
import com.dorvetor.qyty.ui.event.BasketballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.mine.MyFollowActivity
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qyty.ui.social.ChatRoomActivity
import kotlinx.coroutines.cancel

/**
 * Several click handlers grouped into one class; [kind] selects the handler and
 * [first], [second] and [third] hold the values it captured.
 */
class ClickActionLambda : (Any?) -> Any? {

    /**
     * Selects the branch run by invoke; any value outside 0 to 9 falls through to the profile
     * image option branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    constructor(
        second: Any?,
        third: Function<*>?,
        first: CustomDialog?,
        kind: Int
    ) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Takes the values in first, second, third order, while the other constructor takes second and
     * third before the dialog that it stores in first.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only kinds 7 and 2 read the argument; every other branch ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            9 -> {
                val t = first as ProfileEditActivity
                val text = second as String
                val dialog1 = third as SheetDialog

                t.binding.etNick.setText(text)
                // Puts the cursor at the end of the new nickname, using 0 as the length when the
                // field's text is null.
                t.binding.etNick.setSelection(t.binding.etNick.text?.length ?: 0)
                dialog1.dismiss()
            }
            8 -> {
                val item = first as UserRelationItem
                val myFollowActivity = second as MyFollowActivity
                val loadedIds = myFollowActivity.loadedIds
                val dialog1 = third as BindingAdapter.BindingViewHolder

                // Rows with a non-positive id, or whose id is already in loadedIds, are ignored,
                // so repeated taps on a row with a follow already under way do nothing.
                if (item.id > 0 && item.id !in loadedIds) {
                    // On the anchor-following page the row is removed right after the unfollow is
                    // launched, without waiting for its result.
                    if (myFollowActivity.currentPageType == "anchor_following") {
                        val viewModel = myFollowActivity.viewModel as SportsNicknameViewModel
                        val id = item.id
                        viewModel.launch(false) { viewModel.unfollowAnchor(id) }
                        myFollowActivity.removeItemById(item.id)
                    } else {
                        // On the fans page, an item the user does not yet follow is flagged, and
                        // the same flag goes to both the request and its error handler.
                        val nonFollowed = myFollowActivity.currentPageType == "fans" && !item.isFollowedByMe()
                        // The id is added before the row is redrawn and before the request starts,
                        // so the rebind already sees it in loadedIds.
                        loadedIds.add(item.id)
                        dialog1.adapter.notifyItemChanged(dialog1.modelPosition)
                        val viewModel = myFollowActivity.viewModel as SportsNicknameViewModel
                        val id = item.id
                        if (id > 0) {
                            viewModel.launch(false, { viewModel.onFollowError(id, nonFollowed) }) {
                                viewModel.requestFollow(id, nonFollowed)
                            }
                        }
                    }
                }
            }
            7 -> {
                val liveDetailActivity: LiveDetailActivity = first as LiveDetailActivity
                val callback: () -> Any? = second as () -> Any?
                val text: String = third as String

                val result = arg as TextCheckResult

                // Hands the check result, activity, callback and text to TaskRunnable2, which runs
                // on the activity's UI thread.
                liveDetailActivity.runOnUiThread(
                    TaskRunnable2(
                        result,
                        liveDetailActivity,
                        callback,
                        text,
                        2
                    )
                )
            }
            // Kinds 6 and 5 both send the text in editText; 6 uses a bottom sheet and 5 a plain
            // dialog, and each calls its own helper with the arguments in a different order.
            6 -> {
                val editText: EditText = (first as EditText)
                val liveCommentDialogHelper: LiveCommentDialogHelper = (second as LiveCommentDialogHelper)
                val sheetDialog: SheetDialog = (third as SheetDialog)

                LiveCommentDialogHelper.sendFromSheet(sheetDialog, liveCommentDialogHelper, editText)
            }

            5 -> {
                val editText: EditText = (first as EditText)
                val liveCommentDialogHelper: LiveCommentDialogHelper = (second as LiveCommentDialogHelper)
                val dialog = third as Dialog

                LiveCommentDialogHelper.sendFromDialog(editText, liveCommentDialogHelper, dialog)
            }
            4 -> {
                val seasonItem = (first as SeasonItem)
                val sheetDialog = (second as SheetDialog)
                val fragment = (third as LeagueContentFragment)

                fun onBracketSeasonSelected(selectedSeason: SeasonItem, dialog2: SheetDialog, fragment: LeagueContentFragment) {
                    val id = selectedSeason.id
                    val year = selectedSeason.year
                    dialog2.dismiss()
                    // Choosing the season that is already current only closes the sheet and skips
                    // a reload.
                    if (id == fragment.seasonId) return
                    fragment.seasonId = id
                    fragment.selectedStage = year
                    // When no binding is available, the season id and stage are still stored, but
                    // nothing is shown or loaded.
                    fragment.getBindingOrNull()?.let { binding ->
                        binding.seasonText.text = fragment.selectedStage
                        // With a bracket, the fragment switches season directly; without one, the
                        // match load is posted to the root layout's queue rather than run at once.
                        if (fragment.hasBracket()) {
                            fragment.selectSeason(fragment.seasonId)
                        } else {
                            binding.rootLayout.post {
                                fragment.viewModel.loadMatches(fragment.competitionId, 500, fragment.seasonId)
                            }
                        }
                    }
                }
                onBracketSeasonSelected(seasonItem, sheetDialog, fragment)
            }
            // Cancels the getter's scope first, then runs the callback, and finally dismisses the
            // dialog if there is one.
            3 -> {
                val ub = second as HtmlImageGetter
                val m = third as () -> Any?
                val dialog = first as CustomDialog?

                ub.scope.cancel()

                m()

                dialog?.dismiss()
            }

            // The gender dialog's confirm: a positive choice is passed on; the dialog closes either way.
            2 -> {
                // The cast only asserts that the clicked view is a TextView; any other argument
                // throws ClassCastException.
                arg as android.widget.TextView
                // Reads the shared Ref at click time, so it sees the latest choice made while the
                // dialog was open.
                val gender = (second as kotlin.jvm.internal.Ref.IntRef).element
                if (gender > 0) (third as (Any?) -> Any?).invoke(gender)
                (first as CustomDialog).dismiss()
            }
            1 -> {
                val editText = first as EditText
                val chatRoomActivity = second as ChatRoomActivity
                val sheetDialog = third as SheetDialog

                ChatRoomActivity.sendFromDialog(editText, chatRoomActivity, sheetDialog)
            }
            0 -> {
                val dialog = first as CustomDialog?
                val bracketView = second as BracketView
                val bracketGame = third as BracketGame

                // The dialog closes even when the game has no match id and nothing gets opened.
                dialog?.dismiss()
                if (!StringUtils.isBlank(bracketGame.matchId)) {
                    // Builds a match item from the bracket game. The score string is filled only
                    // for finished games: a home total of 3 and an away total of 1 give "3-1", and
                    // unfinished games get an empty string.
                    val useful: MatchItem = MatchItem(
                        bracketGame.league,
                        bracketGame.matchDate,
                        "",
                        bracketGame.homeTeamName,
                        bracketGame.awayTeamName,
                        if (bracketGame.finished) "${bracketGame.homeTotalScore}-${bracketGame.awayTotalScore}" else "",
                        "",
                        homeQuarterScores = bracketGame.homeQuarterScores,
                        awayQuarterScores = bracketGame.awayQuarterScores,
                        homeTotalScore = bracketGame.homeTotalScore,
                        awayTotalScore = bracketGame.awayTotalScore,
                        matchId = bracketGame.matchId,
                        matchTimestamp = bracketGame.matchTimestamp,
                        homeLogo = bracketGame.homeTeamLogo,
                        awayLogo = bracketGame.awayTeamLogo,
                        sport = bracketGame.sport,
                        homeTeamId = bracketGame.homeTeamId,
                        awayTeamId = bracketGame.awayTeamId
                    )
                    // Only the exact string football opens the football screen; any other sport
                    // value opens the basketball screen.
                    if (bracketGame.sport == "football") {
                        FootballDetailActivity.Companion.open(bracketView.context, useful)
                    } else {
                        BasketballDetailActivity.start(bracketView.context, useful)
                    }
                }
            }
            else -> {
                val profileEditActivity = first as ProfileEditActivity
                val option = second as ProfileImageOption
                val recyclerView = third as RecyclerView

                // Stores the chosen option, then assigns the image options to the list again, so
                // the rows are rebound with the new selection.
                profileEditActivity.selectedImageOption = option
                recyclerView.models = profileEditActivity.imageOptions
            }
        }
        return Unit
    }
}
