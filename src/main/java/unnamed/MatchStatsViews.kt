/*
 * Builds match statistics views in code from the held context and formats box-score numbers as
 * text. Avatar items and stat rows are LinearLayouts sized to sit inside a parent container.
 * createStatRow passes its backgroundColor argument to createSoftBackground, so that argument acts
 * as a row index for striping rather than as a color. The companion functions work only on
 * strings: sumScores and sumScorePercent send each "x-y" entry through parseScore and skip any
 * entry it rejects.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.BasketballLineupPlayer
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.loadImg
import kotlin.math.roundToInt

class MatchStatsViews(@JvmField val context: Context) {

    /**
     * Avatar with a name below; falls back to a built-in avatar picked by [index].
     */
    fun createAvatarItem(name: String, avatarUrl: String, index: Int, griefFound: Boolean): LinearLayout {
        val lifecycle_orchestration = LinearLayout(context)
        lifecycle_orchestration.orientation = LinearLayout.VERTICAL
        lifecycle_orchestration.gravity = Gravity.CENTER_HORIZONTAL
        // Zero width with weight 1 splits a horizontal parent equally among several avatar items;
        // -2 is WRAP_CONTENT for the height.
        lifecycle_orchestration.layoutParams = LinearLayout.LayoutParams(0, -2, 1f)

        val ivAvatar = ImageView(lifecycle_orchestration.context)
        ivAvatar.layoutParams = LinearLayout.LayoutParams(44.dp, 44.dp)
        ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        // Whitespace-only URLs count as blank, so they also get a built-in avatar.
        if (!avatarUrl.isBlank()) {
            ivAvatar.loadImg(avatarUrl, round = true)
        } else {
            // Both arrays hold the same five drawables in reverse order, so one index picks a
            // different avatar depending on griefFound.
            val fallbackRes = if (griefFound) {
                intArrayOf(
                    R.drawable.avatar_option_1,
                    R.drawable.avatar_option_2,
                    R.drawable.avatar_option_3,
                    R.drawable.avatar_option_4,
                    R.drawable.avatar_option_5
                )
            } else {
                intArrayOf(
                    R.drawable.avatar_option_5,
                    R.drawable.avatar_option_4,
                    R.drawable.avatar_option_3,
                    R.drawable.avatar_option_2,
                    R.drawable.avatar_option_1
                )
            }
            // Modulo wraps large indexes, for example index 7 with five options picks position 2;
            // index must not be negative, because Kotlin's % keeps the sign of the left operand
            // and a negative position throws.
            ivAvatar.setImageResource(fallbackRes[index % fallbackRes.size])
        }
        lifecycle_orchestration.addView(ivAvatar)

        val tvName = TextView(lifecycle_orchestration.context)
        tvName.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            topMargin = 4.dp
        }
        tvName.text = name
        tvName.maxLines = 1
        tvName.ellipsize = TextUtils.TruncateAt.END
        tvName.setTextColor(ContextCompat.getColor(tvName.context, com.dorvetor.tybase.R.color.detail_text_dark))
        tvName.textSize = 12f
        lifecycle_orchestration.addView(tvName)

        return lifecycle_orchestration
    }

    /**
     * One table row; each value gets the width of its column, blank values show "-".
     */
    fun createStatRow(values: ArrayList<String>, columns: ColumnList, height: Int, backgroundColor: Int?, compact: Boolean): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // The value goes on as an index, so null and even values leave the row without a
        // background, while odd values and -1 give the soft one.
        if (backgroundColor != null) {
            row.background = createSoftBackground(backgroundColor)
        }
        // The row wraps its cells in width, so it can grow wider than its parent; height is used
        // as raw pixels, while each cell width goes through dp.
        row.layoutParams = LinearLayout.LayoutParams(-2, height)

        for ((valueIndex, value) in values.withIndex()) {
            // Each value is paired with the column at the same position, so columns needs an entry
            // for every value; extra columns are ignored.
            val column = columns[valueIndex]
            val tv = TextView(row.context)
            tv.layoutParams = LinearLayout.LayoutParams(column.width.dp, height)
            tv.gravity = Gravity.CENTER
            val displayText = if (value.isBlank()) "-" else value
            tv.text = displayText
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            // compact switches both the colour and the size of the text, giving 11sp mid-tone text
            // instead of 12sp dark text.
            val textColor = if (compact) com.dorvetor.tybase.R.color.detail_text_mid else com.dorvetor.tybase.R.color.detail_text_dark
            tv.setTextColor(ContextCompat.getColor(tv.context, textColor))
            tv.textSize = if (compact) 11f else 12f
            row.addView(tv)
        }
        return row
    }

    /**
     * Striped rows: odd indexes and -1 get the soft background, others none.
     */
    fun createSoftBackground(index: Int): GradientDrawable? {
        val colorId = when {
            index == -1 -> com.dorvetor.tybase.R.color.detail_soft_bg
            // For negative odd numbers % gives -1, not 1, so only -1 itself is caught above; for
            // example -3 gets no background.
            index % 2 == 1 -> com.dorvetor.tybase.R.color.detail_soft_bg
            else -> null
        }
        if (colorId != null) {
            return GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, colorId))
            }
        }
        return null
    }

    fun createSoftLabel(text: String): TextView {
        val tv = TextView(context)
        // Fixed 132dp by 34dp label that always gets the soft background, unlike rows, which only
        // get it on odd indexes.
        tv.layoutParams = LinearLayout.LayoutParams(132.dp, 34.dp)
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setPadding(6.dp, 0, 6.dp, 0)
        tv.text = text
        tv.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, com.dorvetor.tybase.R.color.detail_soft_bg))
        }
        tv.setTextColor(ContextCompat.getColor(tv.context, com.dorvetor.tybase.R.color.detail_text_dark))
        tv.textSize = 12f
        return tv
    }

    fun createOption(onClick: Function1<Any, Any>, value: String): ColumnSpec {
        // The same onClick is wrapped twice, once with this view helper and once with 1. The width
        // keeps its default.
        return ColumnSpec(value, cell = CallbackMapper(this, onClick), total = CallbackMapper(1, onClick))
    }

    companion object {
        /**
         * Shows "-" for a zero value of a player without a box score.
         */
        @JvmStatic
        fun formatStat(player: BasketballLineupPlayer, value: Int): String {
            // For example, 0 for a player without a box score shows "-", but 0 for a player with
            // one shows "0"; any non-zero value is shown as a number.
            return if (player.hasBoxScore || value != 0) value.toString() else "-"
        }

        /**
         * Sums "x-y" entries into a single "x-y"; "-" when the second total is not positive.
         */
        @JvmStatic
        fun sumScores(scores: List<String>): String {
            var home = 0
            var away = 0
            scores.forEach { scoreStr ->
                parseScore(scoreStr)?.let { pair ->
                    home += pair.first
                    away += pair.second
                }
            }
            // For example, ["3-5", "bad", "2-4"] gives "5-9" because the malformed entry is
            // skipped; if the second totals add up to zero or less, the result is "-", whatever
            // the first total is.
            return if (away > 0) "$home-$away" else "-"
        }

        /**
         * Sums "x-y" entries and returns x as a rounded percentage of y.
         */
        @JvmStatic
        fun sumScorePercent(scores: List<String>): String {
            var home = 0
            var away = 0
            scores.forEach {
                parseScore(it)?.let { pair ->
                    home += pair.first
                    away += pair.second
                }
            }
            // Float division before rounding: 5 of 9 gives 55.55..., shown as "56%"; the check
            // keeps a zero denominator out of the division.
            return if (away > 0) "${(home * 100f / away).roundToInt()}%" else "-"
        }

        /**
         * Parses "x-y" into a pair of ints, or null when malformed.
         */
        @JvmStatic
        fun parseScore(value: String): Pair<Int, Int>? {
            // Splitting on every hyphen means a negative number is rejected, for example "-3-5"
            // splits into three parts and gives null.
            val parts = value.split("-")
            if (parts.size != 2) return null
            // Trimming allows spaces around each number, for example " 7 - 9 " parses to (7, 9).
            val home = parts[0].trim().toIntOrNull() ?: return null
            val away = parts[1].trim().toIntOrNull() ?: return null
            return Pair(home, away)
        }
    }
}
