/*
 * Fills a DialogX custom dialog with the detail of one bracket tie between two teams. onBind runs
 * once the dialog's view exists: it wires the close button, loads both logos with a placeholder,
 * sets the names and a series score, then rebuilds the games list with one inflated row per entry
 * in tie.games. Each row shows both scores, the date (with any penalty score), a winner highlight,
 * and, only for games with a matchId, an arrow and a click handler.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.ui.database.view.BracketView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

class BracketSeriesDialogBinder(
    val bracketView: BracketView,
    val tie: BracketTie
) : OnBindView<CustomDialog>(R.layout.dialog_bracket_series_detail) {

    override fun onBind(
        dialog: CustomDialog,
        v: View?
    ) {

        if (v == null) return

        // 关闭按钮
        v.findViewById<View>(R.id.ivClose)
            .click {
                dialog.dismiss()
        }

        // Logo
        val ivTeam1Logo = v.findViewById<ImageView>(R.id.ivTeam1Logo)

        ivTeam1Logo.loadImg(
            BracketView.resolveUrl(tie.team1Logo),
            R.drawable.ic_tbd_circle
        )

        val ivTeam2Logo = v.findViewById<ImageView>(R.id.ivTeam2Logo)

        ivTeam2Logo.loadImg(
            BracketView.resolveUrl(tie.team2Logo),
            R.drawable.ic_tbd_circle
        )

        v.findViewById<TextView>(R.id.tvTeam1Name).text =
            tie.team1Name

        v.findViewById<TextView>(R.id.tvTeam2Name).text =
            tie.team2Name

        // 系列赛成绩
        val aggScore = tie.aggScore

        // The aggregate score wins; a blank one falls back to the first leg's score, so a
        // single-leg tie still shows a result.
        val needToSplit = if (aggScore.isBlank()) tie.leg1Score else aggScore

        val args = arrayOf("-")

        // Splitting on '-' and trimming each part turns "2 - 1" into ["2", "1"].
        val list = needToSplit
            .split(*args)
            .map { it.trim() }

        // Exactly two non-blank parts are needed: "2 - 1" shows as "2 - 1", while a blank string
        // (one empty part) or "1-1-0" (three parts) shows "VS".
        val seriesScore = if(list.size==2
            &&!list.get(0).isBlank()
            &&!list.get(1).isBlank()
        ){
            "${list.get(0)} - ${list.get(1)}"
        }else{
            "VS"
        }

        v.findViewById<TextView>(R.id.tvSeriesScore).text =
            seriesScore

        // 子比赛列表
        val layoutGames =
            v.findViewById<LinearLayout>(R.id.layoutGames)

        // Clears rows left by an earlier bind so the games are not listed twice.
        layoutGames.removeAllViews()

        val inflater =
            LayoutInflater.from(v.context)

        tie.games.forEach { game ->

            val itemView = inflater.inflate(
                R.layout.item_bracket_series_game,
                layoutGames,
                false
            )

            val tvTeam1Score =
                itemView.findViewById<TextView>(R.id.tvTeam1Score)

            val tvGameDate =
                itemView.findViewById<TextView>(R.id.tvGameDate)

            val tvTeam2Score =
                itemView.findViewById<TextView>(R.id.tvTeam2Score)

            val ivArrow =
                itemView.findViewById<ImageView>(R.id.ivArrow)

            // 比分
            tvTeam1Score.text =
                BracketView.buildScoreText(
                    game.team1Score,
                    game.team1Home,
                    game.finished
                )

            tvTeam2Score.text =
                BracketView.buildScoreText(
                    game.team2Score,
                    game.team2Home,
                    game.finished
                )

            // 日期
            tvGameDate.text =
                if (game.penaltyScore.isNotBlank()) {

                    bracketView.context.getString(
                        R.string.bracket_game_penalty_score_format,
                        game.matchDate,
                        game.penaltyScore
                    )

                } else {

                    game.matchDate
                }

            tvGameDate.textSize =
                if (game.penaltyScore.isNotBlank()) 11f else 13f

            // 箭头
            if (game.matchId.isBlank()) {

                ivArrow.gone()

            } else {

                ivArrow.visible()
            }

            // 胜者高亮
            val team1Win =
                game.finished &&
                        game.team1Score > game.team2Score

            val team2Win =
                game.finished &&
                        game.team2Score > game.team1Score

            tvTeam1Score.setTextColor(
                ResultUtils.getColor(
                    if (team1Win) com.dorvetor.tybase.R.color.color_FF333333
                    else com.dorvetor.tybase.R.color.color_FF999999
                )
            )

            tvTeam1Score.typeface =
                if (team1Win) Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT

            tvTeam2Score.setTextColor(
                ResultUtils.getColor(
                    if (team2Win) com.dorvetor.tybase.R.color.color_FF333333
                    else com.dorvetor.tybase.R.color.color_FF999999
                )
            )

            tvTeam2Score.typeface =
                if (team2Win) Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT

            // 点击事件
            if (game.matchId.isNotBlank()) {

                itemView.click {

                    // The click is delegated with the dialog, bracketView and this game.
                    ClickActionLambda(dialog, bracketView, game, 0).invoke(it)
                }
            }

            layoutGames.addView(itemView)
        }
    }
}
