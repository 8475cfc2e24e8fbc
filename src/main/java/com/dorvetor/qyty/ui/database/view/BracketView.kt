/*
 * Renders a tournament bracket as a custom ViewGroup that holds one inflated card per match slot
 * and draws connector lines over the cards. setStages splits the stage tie lists into rows of
 * (ties, card count), fills missing slots with placeholder ties, styles each card and adds it as a
 * child in row order. onMeasure gives every card a fixed height and gives rows with fewer cards a
 * wider width. onLayout walks the children in that same order and records each card's centre and
 * edges into reusable TiePos lists in `columns`, which dispatchDraw reads to draw lines, winner
 * logos and labels. Three layouts are chosen by flags: split (two facing rows joined at a middle
 * label), quarterMode (four rows of four) and the default symmetric tree. Winner logos for split
 * mode load through Coil into logoCache on a scope tied to window attachment, and each finished
 * load triggers a redraw.
 */
package com.dorvetor.qyty.ui.database.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap

import com.dorvetor.qyty.data.BracketStage
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.TiePos
import com.dorvetor.qyty.data.hasResolvedWinner
import com.dorvetor.qyty.data.resolvedWinnerId
import com.dorvetor.qyty.data.resolvedWinnerLogo
import com.dorvetor.qyty.data.resolvedWinnerName
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.UrlUtils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.resColor
import unnamed.resString

/**
 * setStages is the only public input; every other piece of state here is derived from its
 * arguments or recomputed during measure and layout.
 */
open class BracketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Captured once at construction, so each dp-based size below becomes a fixed pixel value for
     * the life of the view.
     */
    private val density = resources.displayMetrics.density

    // ===== 卡片配置 =====
    private var cardWidth = (76 * density).toInt()
    /**
     * Every card is measured and laid out at exactly this height, whatever its content needs.
     */
    private val cardHeight = (52 * density).toInt()
    /**
     * Only a starting value: onMeasure recomputes it from the screen width on every pass.
     */
    private var columnGap = (2 * density).toInt()   // 卡片间距
    private val roundGap = (24 * density).toInt()    // 轮次之间间距

    private val padding = (4 * density).toInt()
    /**
     * Used as both the top and the bottom margin in the height computed by onMeasure.
     */
    private val topOffset = roundGap  // 顶部偏移

    // ===== 画笔 =====
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Light-theme default; setStages overwrites this colour on every call, depending on the
        // theme.
        color = 0xFFD8D8D8.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
    }
    /**
     * Used for any line segment whose tie has a resolved winner; setStages switches its colour
     * with the theme.
     */
    private val winLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resColor(R.color.color_4CC0FF)
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
    }

    /**
     * Has no shader of its own. The label drawers attach a gradient just before drawing a
     * rectangle and detach it right after, so the shader never carries over to later draws.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Centre-aligned, so drawText x values passed with it are the horizontal centre of the label
     * boxes.
     */
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f * density
        color = resColor(R.color.color_4CC0FF)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    // 左上角标题画笔
    private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resColor(com.dorvetor.tybase.R.color.color_FF333333)
        textSize = 18f * density
        textAlign = Paint.Align.LEFT
        isFakeBoldText = true
    }
    /**
     * Draws the winner names under the logos in split mode, centred on each card's centre x.
     */
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10f * density
        color = 0xFF333333.toInt()
        textAlign = Paint.Align.CENTER
    }
    /**
     * Fills the circle drawn in place of a winner logo while its bitmap is not in logoCache.
     */
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFF0F0F0.toInt()
    }
    /**
     * Reused for every label box so that no rectangle is allocated during drawing.
     */
    private val tmpRect = RectF()
    /**
     * Cached horizontal shaders; getGradient rebuilds one only when the requested start or end x
     * differs from the stored pair below.
     */
    private var neutralGradient: LinearGradient? = null
    private var homeGradient: LinearGradient? = null
    private var neutralStartX = Float.NaN
    private var neutralEndX = Float.NaN
    private var homeStartX = Float.NaN
    private var homeEndX = Float.NaN
    /**
     * Each gradient fades from transparent at both ends to a solid colour over the middle span
     * (0.2–0.8 for neutral, 0.22–0.78 for home).
     */
    private val neutralStops = floatArrayOf(0f, 0.2f, 0.8f, 1f)
    private val homeStops = floatArrayOf(0f, 0.22f, 0.78f, 1f)
    private val neutralColors = intArrayOf(0x00FFFFFF, 0xFFFFFFFF.toInt(), 0xFFFFFFFF.toInt(), 0x00FFFFFF)
    private val homeColors = intArrayOf(
        0x00FFFFFF,
        resColor(R.color.football_situation_home_soft),
        resColor(R.color.football_situation_home_soft),
        0x00FFFFFF
    )

    /**
     * The last list passed to setStages; loadLogos and onAttachedToWindow read it again later to
     * collect logo URLs.
     */
    private var stages = emptyList<BracketStage>()
    /**
     * Holds the cards in the order they were added; measure and layout walk the children with
     * getChildAt in that same order.
     */
    private val cardViews = mutableListOf<View>()
    // 每轮卡片数，默认 4-2-1-1-1-2-4 对称布局
    private var columnCounts = listOf(4, 2, 1, 1, 1, 2, 4)
    // 每轮节点坐标缓存（用于画线），索引 = round index
    private val columns = mutableListOf<MutableList<TiePos>>()
    /**
     * Backing store for `columns`: nextColumn hands out the pool entry at index columns.size, so
     * every layout pass reuses the same lists and TiePos objects instead of allocating new ones.
     */
    private val columnPool = mutableListOf<MutableList<TiePos>>()
    /**
     * Fallback used when a child's tag is not a BracketTie, so TiePos always holds a non-null tie.
     */
    private val defaultTie = BracketTie(team1Name = "待定", team2Name = "待定")
    private val appContext: Context = context.applicationContext
    /**
     * The loader is obtained from the application context stored on the line above, not from the
     * view's own context.
     */
    private val imageLoader: ImageLoader = SingletonImageLoader.get(appContext)
    /**
     * Keyed by resolved URL. A key with a null value means a load was started or produced no
     * bitmap; containsKey is what stops a URL from being requested twice.
     */
    private val logoCache = mutableMapOf<String, Bitmap?>()
    /**
     * SupervisorJob, so one failing child coroutine does not cancel its siblings. Once
     * scope.cancel() runs on detach, this job is inactive and loadLogos replaces it.
     */
    private var job: CompletableJob = SupervisorJob()
    /**
     * Main.immediate, so the cache writes and invalidate calls in loadLogos run on the main
     * thread.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate + job)

    private var isSplit = false
    private var dark = false
    private var quarterMode = false

    /**
     * Rebuilds everything from scratch: it reapplies the theme colours, drops all old cards,
     * builds a list of (ties, card count) rows from the stages, inflates one card per slot in row
     * order, then requests layout and starts logo loading. It must run on the main thread because
     * it adds and removes child views.
     */
    fun setStages(list: List<BracketStage>, split: Boolean, darkTheme: Boolean, quarterFinalMode: Boolean) {
        stages = list
        isSplit = split
        dark = darkTheme
        quarterMode = quarterFinalMode
        // Dark theme switches the highlight colour for both the winner lines and the titles; all
        // later draws read these paints.
        winLinePaint.color = resColor(if (darkTheme) R.color.color_FFFF4C5F else R.color.color_4CC0FF)
        linePaint.color = if (darkTheme) 0xFFCFCFCF.toInt() else 0xFFD8D8D8.toInt()
        titlePaint.color = resColor(if (darkTheme) R.color.color_FFFF4C5F else R.color.color_4CC0FF)
        setBackgroundColor(if (darkTheme) resColor(R.color.database_header_bg) else 0)

        // The previous cards are discarded on every call; nothing is diffed or reused between
        // calls.
        removeAllViews()
        cardViews.clear()

        // With no stages the view keeps no children, so onMeasure reports 0x0.
        if (stages.isEmpty()) return

        // 构建轮次树：每项 = 该轮的比赛 + 卡片数
        val tree: List<Pair<List<BracketTie>, Int>>
        // Split mode uses only the first stage, dividing its ties into two rows with the extra tie
        // in the top row. For example, 7 ties gives firstHalf 4 and secondHalf 3; onLayout's
        // top-row count, min(4, (childCount + 1) / 2), matches this.
        if (split) {
            val list1 = stages.getOrNull(0)?.ties ?: emptyList()
            // 前半 (size + 1) / 2 场，后半为其余
            val firstHalf = (list1.size + 1) / 2
            val secondHalf = list1.size - firstHalf

            tree = listOf(
                list1.take(firstHalf) to firstHalf,
                list1.drop(firstHalf) to secondHalf
            )
        } else {
            // Quarter mode uses only the first stage and slices it into four groups of four. If
            // there are fewer than 16 ties, the short groups are filled with placeholder ties by
            // getOrElse in the card loop below.
            if (quarterMode) {
                // 四等分：每组 4 场
                val allTies = stages.first().ties
                tree = listOf(
                    allTies.take(4) to 4,
                    allTies.drop(4).take(4) to 4,
                    allTies.drop(8).take(4) to 4,
                    allTies.drop(12).take(4) to 4
                )
            } else {
                // The first stage's tie count picks the tree. More than 8 ties (for example 16)
                // gives the nine-row 8-4-2-1-1-1-2-4-8 layout; otherwise the seven-row
                // 4-2-1-1-1-2-4 layout is used.
                val stageCount = (stages.firstOrNull()?.ties ?: emptyList()).size
                if (stageCount > 8) {
                    // Each stage is split in half: the first half feeds the rows before the middle
                    // and the second half feeds the mirrored rows after it. The three single-card
                    // middle rows are list4[0], list5[0] and list4[1], each replaced by
                    // placeholderTie() when missing.
                    val list1 = stages.getOrNull(0)?.ties ?: emptyList()
                    val list2 = stages.getOrNull(1)?.ties ?: emptyList()
                    val list3 = stages.getOrNull(2)?.ties ?: emptyList()
                    val list4 = stages.getOrNull(3)?.ties ?: emptyList()
                    val list5 = stages.getOrNull(4)?.ties ?: emptyList()

                    // 对称布局：8-4-2-1-1-1-2-4-8
                    tree = listOf(
                        list1.take(8) to 8,
                        list2.take(4) to 4,
                        list3.take(2) to 2,
                        list4.take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list5.take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list4.drop(1).take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list3.drop(2).take(2) to 2,
                        list2.drop(4).take(4) to 4,
                        list1.drop(8).take(8) to 8
                    )
                } else {
                    // Same mirroring with one round fewer. The middle three single-card rows are
                    // list3[0], list4[0] and list3[1]; the multi-card rows are padded later by
                    // getOrElse.
                    val list1 = stages.getOrNull(0)?.ties ?: emptyList()
                    val list2 = stages.getOrNull(1)?.ties ?: emptyList()
                    val list3 = stages.getOrNull(2)?.ties ?: emptyList()
                    val list4 = stages.getOrNull(3)?.ties ?: emptyList()

                    // 对称布局：4-2-1-1-1-2-4
                    tree = listOf(
                        list1.take(4) to 4,
                        list2.take(2) to 2,
                        list3.take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list4.take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list3.drop(1).take(1).ifEmpty { listOf(placeholderTie()) } to 1,
                        list2.drop(2).take(2) to 2,
                        list1.drop(4).take(4) to 4
                    )
                }
            }
        }

        // columnCounts drives measure and layout in every mode except split, which uses its own
        // fixed rows, so it is left unchanged here.
        if (!isSplit) {
            // 每轮卡片数
            val counts = tree.map { it.second }
            columnCounts = counts
        }

        val inflater = LayoutInflater.from(context)
        // The order in which cards are added is the contract onMeasure and onLayout rely on when
        // they pair children with rows through a running index.
        for ((stageTies, count) in tree) {
            for (i in 0 until count) {
                // Pads short rows; for example, a left row of 4 slots with only 3 ties gets a
                // placeholder card in its fourth slot.
                val tie = stageTies.getOrElse(i) { BracketTie(team1Name = "待定", team2Name = "待定") }
                // Inflated with attachToRoot false so that addView below controls the insertion
                // order.
                val card = inflater.inflate(R.layout.item_bracket_card, this, false)
                // onLayout reads this tag back into each TiePos, which is how dispatchDraw learns
                // which tie sits at which position.
                card.tag = tie

                val iv1 = card.findViewById<ImageView>(R.id.ivLogo1)
                val iv2 = card.findViewById<ImageView>(R.id.ivLogo2)
                val tvn1 = card.findViewById<TextView>(R.id.tvName1)
                val tvn2 = card.findViewById<TextView>(R.id.tvName2)
                val tvScore = card.findViewById<TextView>(R.id.tvScore)
                val tvDetail = card.findViewById<TextView>(R.id.tvDetail)
                val tv1 = card.findViewById<TextView>(R.id.tvTbd1)
                val tv2 = card.findViewById<TextView>(R.id.tvTbd2)

                // A value greater than 0 counts as a decided winner; it is compared with the team
                // ids to choose colours.
                val winId = tie.resolvedWinnerId()
                // The dark card styling applies only to the full tree layouts, never to split
                // mode.
                val darkFullCard = dark && !isSplit
                val logo1 = resolveUrl(tie.team1Logo)
                val logo2 = resolveUrl(tie.team2Logo)

                // ===== 样式 =====
                val logoSize = (if (darkFullCard) 20 else 18) * density
                // Sizes for real team logos; the TBD circle uses the square logoSize instead.
                val maleLogoWidth = (if (darkFullCard) 26 else 24) * density
                val femaleLogoHeight = (if (darkFullCard) 18 else 24) * density
                val logoWidth = maleLogoWidth.toInt()
                val logoHeight = femaleLogoHeight.toInt()
                val teamColor = if (darkFullCard) resColor(com.dorvetor.tybase.R.color.color_FF333333) else resColor(R.color.color_4CC0FF)
                // Losers are greyed only on dark full cards once a winner is known; in every other
                // case both names stay dark grey.
                val loserColor = if (darkFullCard && winId > 0) resColor(com.dorvetor.tybase.R.color.color_FF999999) else resColor(com.dorvetor.tybase.R.color.color_FF333333)
                val winnerColor = if (darkFullCard) resColor(R.color.color_FFFF4C5F) else resColor(R.color.color_4CC0FF)

                // Each card is freshly inflated, so these overrides never need to be reset for the
                // light styling.
                if (darkFullCard) {
                    card.background = null
                    tvn1.textSize = 9f
                    tvn2.textSize = 9f
                    tvScore.textSize = 10f
                    tvDetail.textSize = 9f
                    iv1.scaleType = ImageView.ScaleType.FIT_CENTER
                    iv2.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                // ===== 第一支球队 =====
                if (tie.team1Id <= 0 && (tie.team1Name.isBlank() || tie.team1Name == "待定")) {
                    // 待定：圆形占位
                    iv1.updateLayoutParams {
                        // Runs only when team1Id <= 0 and the name is blank or the placeholder
                        // text. A team with a real name but no id takes the else branch and shows
                        // as a real team.
                        width = logoSize.toInt(); height = logoSize.toInt()
                    }
                    iv1.setImageResource(R.drawable.ic_tbd_circle)
                    tvn1.text = resString(R.string.bracketview_code_text_1)
                    tvn1.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF999999))
                    // The TBD overlay text is shown in this branch and hidden in the real-team
                    // branch.
                    tv1.textSize = if (darkFullCard) 14f else 16f
                    tv1.visible()
                } else {
                    iv1.updateLayoutParams {
                        width = logoWidth; height = logoHeight
                    }
                    iv1.loadImg(logo1, R.drawable.ic_tbd_circle, !darkFullCard)
                    tvn1.text = tie.team1Name
                    // Only the winning side gets teamColor; winnerColor is used solely for the
                    // penalty detail text further down.
                    tvn1.setTextColor(if (winId > 0 && winId == tie.team1Id) teamColor else loserColor)
                    tvn1.typeface = Typeface.DEFAULT
                    tv1.gone()
                }

                // ===== 第二支球队 =====
                if (tie.team2Id <= 0 && (tie.team2Name.isBlank() || tie.team2Name == "待定")) {
                    iv2.updateLayoutParams {
                        width = logoSize.toInt(); height = logoSize.toInt()
                    }
                    iv2.setImageResource(R.drawable.ic_tbd_circle)
                    // Mirrors the first team's TBD handling for the second slot.
                    tvn2.text = resString(R.string.bracketview_code_text_1)
                    tvn2.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF999999))
                    tv2.textSize = if (darkFullCard) 14f else 16f
                    tv2.visible()
                } else {
                    iv2.updateLayoutParams {
                        width = logoWidth; height = logoHeight
                    }
                    iv2.loadImg(logo2, R.drawable.ic_tbd_circle, !darkFullCard)
                    tvn2.text = tie.team2Name
                    // Same winner colouring rule as team 1, compared against team2Id.
                    tvn2.setTextColor(if (winId > 0 && winId == tie.team2Id) teamColor else loserColor)
                    tvn2.typeface = Typeface.DEFAULT
                    tv2.gone()
                }

                // ===== 比分 =====
                val aggOnly = tie.aggScore.takeIf { it.isNotBlank() }
                // The branches of the `when` below are checked in order, so a penalty score takes
                // priority over a second leg, and a second leg over a derived aggregate.
                val leg1 = tie.leg1Score
                var leg2 = tie.leg2Score
                val agg = tie.aggScore
                val penalty = tie.penaltyScore
                when {
                    // Penalty case: leg1 stays the main score, and the penalty text goes into the
                    // formatted string in the highlight colour.
                    leg1.isNotBlank() && penalty.isNotBlank() -> {
                        tvScore.text = leg1
                        tvScore.textSize = 11f
                        tvScore.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                        tvDetail.text = context.getString(R.string.bracket_penalty_score_format, penalty)
                        tvDetail.setTextColor(winnerColor)
                        tvDetail.visible()
                    }
                    // Two legs: the second-leg text is reversed before display, so "1-2" becomes
                    // "2-1". A string that does not split into exactly two parts, such as "1-2-3",
                    // is shown unchanged.
                    leg1.isNotBlank() && leg2.isNotBlank() -> {
                        tvScore.text = leg1
                        tvScore.textSize = 10f
                        tvScore.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                        //翻转第二回合比分：用"-"分割、翻转两个元素、再用"-"拼接
                        val parts = leg2.split("-")
                        leg2 = if (parts.size == 2) "${parts[1]}-${parts[0]}" else leg2
                        tvDetail.text = leg2
                        tvDetail.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                        tvDetail.visible()
                    }
                    // Only an aggregate that differs from leg1: the second leg is derived as
                    // aggregate minus leg1 for each side. For example, leg1 "2-1" and agg "3-3"
                    // give "1-2". If either side of the aggregate is below leg1, or either text
                    // does not parse to two integers (mapNotNull drops non-numeric parts), the
                    // detail line is hidden.
                    leg1.isNotBlank() && aggOnly != null && aggOnly != leg1 -> {
                        val parts1 = leg1.split("-")
                            .mapNotNull { it.trim().toIntOrNull() }
                        val partsAgg = agg.split("-")
                            .mapNotNull { it.trim().toIntOrNull() }
                        val leg2Display = if (parts1.size == 2 && partsAgg.size == 2) {
                            val leg1Home = parts1[0]
                            val leg1Away = parts1[1]
                            val aggHome = partsAgg[0]
                            val aggAway = partsAgg[1]
                            if (aggHome >= leg1Home && aggAway >= leg1Away) {
                                "${aggHome - leg1Home}-${aggAway - leg1Away}"
                            } else null
                        } else null
                        tvScore.text = leg1
                        tvScore.textSize = 10f
                        tvScore.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                        if (leg2Display != null) {
                            tvDetail.text = leg2Display
                            tvDetail.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                            tvDetail.visible()
                        } else {
                            tvDetail.gone()
                        }
                    }
                    // Only leg1: the detail line shows the match date only for unfinished ties
                    // that have a date.
                    leg1.isNotBlank() -> {
                        tvScore.text = leg1
                        tvScore.textSize = 10f
                        tvScore.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                        if (tie.finished || tie.matchDate.isBlank()) {
                            tvDetail.gone()
                        } else {
                            tvDetail.text = tie.matchDate
                            tvDetail.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333))
                            tvDetail.visible()
                        }
                    }
                    else -> {
                        // No score yet: a dark full card puts the date in the main slot when there
                        // is one; otherwise the main slot shows "VS" and the date, if any, goes
                        // into the detail line.
                        tvScore.text = if (darkFullCard && tie.matchDate.isNotBlank()) tie.matchDate else "VS"
                        tvScore.textSize = if (darkFullCard) 10f else 12f
                        tvScore.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF999999))
                        if (darkFullCard || tie.matchDate.isBlank()) tvDetail.gone() else {
                            tvDetail.text = tie.matchDate; tvDetail.setTextColor(resColor(com.dorvetor.tybase.R.color.color_FF333333)); tvDetail.visible()
                        }
                    }
                }

                // ===== 点击卡片查看详情 =====
                if (tie.games.isNotEmpty()) {
                    // The tap handler is attached only when the tie has games, so cards without
                    // games do not respond to taps.
                    card.click {
                        com.kongzue.dialogx.dialogs.CustomDialog.show(unnamed.BracketSeriesDialogBinder(this, tie))
                    }
                }

                addView(card)
                cardViews.add(card)
            }
        }

        // Layout must run before dispatchDraw has any positions to draw from; logo loading starts
        // right away and does not wait for layout.
        requestLayout()
        invalidate()
        loadLogos()
    }

    /**
     * On detach the scope is cancelled and the cache is cleared, so re-attaching reloads the
     * logos; loadLogos replaces the dead job first.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (stages.isNotEmpty()) loadLogos()
    }

    /**
     * Cancels in-flight loads and drops every cached bitmap before the base class detaches.
     */
    override fun onDetachedFromWindow() {
        scope.cancel()
        logoCache.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Collects every non-blank resolved team logo URL across all stages, prunes the cache to that
     * set and launches one request for each URL not yet cached. A URL whose load fails keeps its
     * null entry, so it is not retried until the entry is removed by detach or by pruning.
     */
    private fun loadLogos() {
        // After scope.cancel() the old job can never run new coroutines, so a new job and scope
        // are created.
        if (!job.isActive) {
            job = SupervisorJob()
            scope = CoroutineScope(Dispatchers.Main.immediate + job)
        }
        val urls = mutableSetOf<String>()
        for (stage in stages) {
            for (tie in stage.ties) {
                resolveUrl(tie.team1Logo).ifBlank { null }?.let { urls.add(it) }
                resolveUrl(tie.team2Logo).ifBlank { null }?.let { urls.add(it) }
            }
        }
        // 头像尺寸28dp
        val logoSize = (28 * density).toInt()
        // Removing keys from the key view also removes their map entries, so bitmaps for teams no
        // longer present are released.
        logoCache.keys.retainAll(urls)
        for (url in urls) {
            if (logoCache.containsKey(url)) continue
            // Marked before the launch, so a second call while this load is pending skips the URL
            // instead of requesting it again.
            logoCache[url] = null
            scope.launch {
                runCatching {
                    val req = ImageRequest.Builder(appContext)
                        .data(url).size(logoSize, logoSize).allowHardware(false).build()
                    // Any result other than a success stores null, which makes dispatchDraw keep
                    // the placeholder circle.
                    val bmp = (imageLoader.execute(req) as? SuccessResult)?.image?.toBitmap()
                    logoCache[url] = bmp
                    // Redraws so the newly loaded logo appears; this runs on the main thread
                    // because of the scope's dispatcher.
                    invalidate()
                }
            }
        }
    }

    /**
     * Ignores the parent's measure specs: the width is at least the screen width and the height
     * comes only from the row count and mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) { setMeasuredDimension(0, 0); return }

        // 最大轮次的列数决定总列数
        val totalCols = (if (isSplit || quarterMode) {
            4
        } else {
            columnCounts.maxOrNull() ?: 4
        }).coerceAtLeast(1)

        // 屏幕宽度
        val screenW = resources.displayMetrics.widthPixels

        // Reset on every pass. Example at density 3 with a 1080 px screen and 4 columns: cardWidth
        // 228 and padding 12 give a minimum of 6*3 + 912 + 24 = 954, so totalW is 1080 and
        // columnGap becomes (1080 - 24 - 912) / 3 = 48.
        cardWidth = (76 * density).toInt()

        // 总宽度：不小于屏幕宽度，卡片间距至少 2dp
        val totalW = maxOf(screenW, (2 * density).toInt() * (totalCols - 1) + (cardWidth * totalCols + padding * 2))

        // 卡片间距：把总宽度中剩余的部分平均分给各间距
        columnGap = (totalW - padding * 2 - cardWidth * totalCols) / (totalCols - 1).coerceAtLeast(1)

        val rounds = if (isSplit) 2 else columnCounts.size
        // Split mode adds 240dp of extra height for the area between its two rows.
        val splitGap = if (isSplit) (240 * density).toInt() else 0
        // Quarter height adds up to 248dp of fixed gaps plus four cards and a topOffset above and
        // below, matching the y offsets in onLayout's quarter branch (34 + 76 + 28 + 34 + 76 dp).
        val totalH = if (quarterMode) {
            (28 * density).toInt() + (76 * density).toInt() * 2 + cardHeight * 4 + (34 * density).toInt() * 2 + topOffset * 2
        } else {
            // Example for 7 rows at density 3 (topOffset 72, cardHeight 156): 144 + 7*156 + 6*72 =
            // 1668 px.
            topOffset * 2 + rounds * cardHeight +  (rounds - 1) * roundGap + splitGap
        }

        // 强制所有卡片高度 = cardHeight
        val cardH = MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY)
        // Split cards all get the base width and the fixed height.
        if (isSplit) {
            val slotW = MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                getChildAt(i).measure(slotW, cardH)
            }
        } else {
            // The running child index pairs each child with its row in the order setStages added
            // them; the bound check skips rows that have no children left.
            var ci = 0
            for (cols in columnCounts) {
                // 每轮的卡片宽度：卡片越少，跨度越大
                val cw = computeSlotHeight(cols, totalCols )
                // computeSlotHeight returns a card width here; rows with fewer cards get wider
                // cards.
                val sw = MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY)
                for (i in 0 until cols) {
                    if (ci < childCount) {
                        val child = getChildAt(ci)
                        // The layout params width is updated too, so the params agree with the
                        // exact width measured.
                        child.layoutParams = child.layoutParams.apply { width = cw }
                        child.measure(sw, cardH)
                        ci++
                    }
                }
            }
        }
        setMeasuredDimension(totalW, totalH)
    }

    /**
     * Rebuilds `columns` on every pass from the current child positions; dispatchDraw depends on
     * it holding one list per row, in row order.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return
        // Only the outer list is cleared; the inner lists stay in columnPool and are handed out
        // again in the same order, so their TiePos entries are overwritten in place.
        columns.clear()
        var ci = 0

        // Quarter-mode helper; it shares the running child index `ci` with the enclosing function.
        fun layoutRow(centers: ArrayList<Float>, slotW: Int, y: Int) {
            val slots = nextColumn()
            var tieIdx = 0
            for (cx in centers) {
                if (ci >= childCount) break
                val hw = slotW / 2f
                val rowLeft = cx - hw
                val child = getChildAt(ci++)
                // Each card is slotW wide and centred on cx.
                child.layout(rowLeft.toInt(), y, (rowLeft + slotW).toInt(), y + cardHeight)
                updateTiePos(slots, tieIdx, cx, y.toFloat(), (y + cardHeight).toFloat(), child.tag as? BracketTie ?: defaultTie)
                tieIdx++
            }
            // Drops TiePos entries left over from an earlier layout that had more cards in this
            // row.
            truncate(slots, tieIdx)
        }

        if (isSplit) {
            val cardW = cardWidth
            val gap = columnGap
            // Always sized for four slots, so a row with fewer cards is left-aligned inside a
            // centred four-slot band.
            val totalW = 4 * cardW + 3 * gap
            val startX = (measuredWidth - totalW) / 2f
            val cardH = cardHeight
            var y = topOffset

            // ===== 第一排：最多4张 =====
            val stage1Top = y
            val slots1 = nextColumn()
            var tieIdx = 0
            // Places ceil(childCount / 2) cards in the top row, at most 4; for example, 7 children
            // give 4 and 5 give 3.
            for (j in 0 until minOf(4, (childCount + 1) / 2)) {
                if (ci >= childCount) break
                val x = startX + (cardW + gap) * j
                val child = getChildAt(ci++)
                child.layout(x.toInt(), stage1Top, (x + cardW).toInt(), stage1Top + cardH)
                // 卡片中心
                val cx = x + cardW / 2f
                updateTiePos(slots1, tieIdx, cx, stage1Top.toFloat(), (stage1Top + cardH).toFloat(), child.tag as? BracketTie ?: defaultTie)
                tieIdx++
            }
            truncate(slots1, tieIdx)

            // The second row starts 180dp plus one roundGap below the bottom of the top row.
            y = roundGap + cardH + (180 * density).toInt() + stage1Top  // 两排之间留出晋级区域

            // ===== 第二排：最多4张 =====
            val slots2 = nextColumn()
            var tieIdx2 = 0
            // The second row takes the remaining children, at most 4.
            for (j in 0 until 4) {
                if (ci >= childCount) break
                val x = startX + (cardW + gap) * j
                val child = getChildAt(ci++)
                child.layout(x.toInt(), y, (x + cardW).toInt(), y + cardH)
                val cx = x + cardW / 2f
                updateTiePos(slots2, tieIdx2, cx, y.toFloat(), (y + cardH).toFloat(), child.tag as? BracketTie ?: defaultTie)
                tieIdx2++
            }
            truncate(slots2, tieIdx2)
        } else {
            // Four rows of four share the same centres and width. The gaps are 34dp at the top,
            // 76dp within each half and 28 + 34dp between the halves.
            if (quarterMode) {
                val centers = computeCenters(4, 4)
                val slotW = computeSlotHeight(4, 4)
                var y = topOffset + (34 * density).toInt()
                layoutRow(centers, slotW, y)

                y += cardHeight + (76 * density).toInt()
                layoutRow(centers, slotW, y)

                y += cardHeight + (28 * density).toInt() + (34 * density).toInt()
                layoutRow(centers, slotW, y)

                y += cardHeight + (76 * density).toInt()
                layoutRow(centers, slotW, y)
            } else {
                // Each tree row advances by one card height plus roundGap; computeCenters places
                // fewer cards at the middle of the groups of widest-row slots they span.
                var y = topOffset
                val maxCols = (columnCounts.maxOrNull() ?: 4).coerceAtLeast(1)
                for (cols in columnCounts) {
                    val centers = computeCenters(cols, maxCols)
                    val slotW = computeSlotHeight(cols, maxCols)

                    val slots = nextColumn()
                    var tieIdx = 0
                    for (cx in centers) {
                        if (ci >= childCount) break
                        val hw = slotW / 2f
                        val cardLeft = cx - hw
                        val child = getChildAt(ci++)
                        child.layout(cardLeft.toInt(), y, (cardLeft + slotW).toInt(), y + cardHeight)
                        updateTiePos(slots, tieIdx, cx, y.toFloat(), (y + cardHeight).toFloat(), child.tag as? BracketTie ?: defaultTie)
                        tieIdx++
                    }
                    truncate(slots, tieIdx)

                    y += cardHeight + roundGap
                }
            }
        }
    }

    /**
     * Children are drawn first, so the lines and labels below are painted on top of the cards
     * where they overlap.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Before the first layout there are no positions to draw from.
        if (columns.isEmpty()) return
        // Quarter mode needs all four rows: each half gets a header over its first row and a
        // joining line with a label between its two rows.
        if (quarterMode) {
            if (columns.size < 4) return
            drawRoundLabel(canvas, "上半区", columns[0])
            drawFinal(canvas, columns[0], columns[1])
            drawRoundLabel(canvas, "下半区", columns[2])
            drawFinal(canvas, columns[2], columns[3])
            return
        }
        // Split mode: each card gets legs down to a junction, its winner's logo and name, and a
        // stem to a join line; both rows meet at a central label box.
        if (isSplit) {
            // 上下两排：每张卡片画出晋级方的支线、队徽与名称，再汇总到中间的“晋级”标签
            val topTies = columns[0]
            // All top-row cards share one y, so the first card's bottom serves as the bottom for
            // the whole row.
            val stage1TieN = topTies[0].bot
            val lineGap = 16 * density
            val stemGap = 2 * density
            val logoGap = 4 * density
            val logoSize = 28 * density
            val logoRadius = 14 * density
            val nameGap = 6 * density
            val joinGap = 12 * density

            // Example at density 3 with the top row ending at 228: y0 276, y1 282, logoTop 294,
            // nameY 420, stemTop 438, joinY 474.
            val y0 = lineGap + stage1TieN               // 两端竖线底部 / 水平线
            val y1 = stemGap + y0                       // 中间短竖线底部
            val logoTop = logoGap + y1                  // 队徽顶部
            val nameY = logoRadius + (logoSize + logoTop) // 名称基线
            val stemTop = nameGap + nameY               // 汇总竖线顶部
            val joinY = joinGap + stemTop               // 汇总水平线

            // 第二排从卡片顶部向上镜像
            val bottomTies: List<TiePos> = if (columns.size > 1) columns[1] else emptyList()
            // With the same density the second row starts at 840, which gives rightY0 792, rightY1
            // 786, bottomNameY 768, bottomLogoTop 642, bottomStemTop 630 and bottomJoinY 594.
            val rightRoundY = if (bottomTies.isNotEmpty()) bottomTies[0].top else 0f
            val rightY0 = rightRoundY - lineGap
            val rightY1 = rightY0 - stemGap
            val bottomNameY = rightY1 - nameGap
            val bottomLogoTop = bottomNameY - logoRadius - logoSize
            val bottomStemTop = bottomLogoTop - logoGap
            val bottomJoinY = bottomStemTop - joinGap

            // “晋级”标签中心 Y
            val labelY = (joinY + bottomJoinY) / 2f

            for (tie in topTies) {
                // Each team has a leg at ±35% of the card width from the card centre.
                val leftX = tie.cx - cardWidth * 0.35f
                val rightX = cardWidth * 0.35f + tie.cx

                val winId = tie.tie.resolvedWinnerId()
                val resolved = winId > 0
                // The left leg is highlighted when team 1 won, the right leg when team 2 won, and
                // the centre stem whenever any winner is resolved.
                val lp = if (resolved && winId == tie.tie.team1Id) winLinePaint else linePaint
                val rp = if (resolved && winId == tie.tie.team2Id) winLinePaint else linePaint
                val cp = if (resolved) winLinePaint else linePaint

                // 两端竖线
                canvas.drawLine(leftX, stage1TieN, leftX, y0, lp)
                canvas.drawLine(rightX, stage1TieN, rightX, y0, rp)
                // 水平线
                canvas.drawLine(leftX, y0, tie.cx, y0, lp)
                canvas.drawLine(tie.cx, y0, rightX, y0, rp)
                // 中间短竖线
                canvas.drawLine(tie.cx, y0, tie.cx, y1, cp)

                // logo
                val winName = tie.tie.resolvedWinnerName()
                // The lookup uses the resolved winner's logo URL; a missing key or a null entry
                // leaves the grey placeholder circle.
                val bmp = logoCache[resolveUrl(tie.tie.resolvedWinnerLogo())]
                if (bmp != null) {
                    // Drawn at the bitmap's own size with its left edge 14dp left of the card
                    // centre.
                    canvas.drawBitmap(bmp, tie.cx - logoSize.toInt() / 2f, logoTop, null)
                } else {
                    canvas.drawCircle(tie.cx, logoRadius + logoTop, logoRadius, placeholderPaint)
                }
                canvas.drawText(winName, tie.cx, nameY, labelPaint)

                // 汇总竖线
                canvas.drawLine(tie.cx, stemTop, tie.cx, joinY, cp)
            }

            if (topTies.isNotEmpty()) {
                // The join line runs from the first to the last card centre and is highlighted
                // only when every tie in the row is decided; a vertical line then runs down to the
                // top of the label box.
                val joinPaint = if (topTies.all { it.tie.hasResolvedWinner() }) winLinePaint else linePaint
                canvas.drawLine(topTies.first().cx, joinY, topTies.last().cx, joinY, joinPaint)
                canvas.drawLine(measuredWidth / 2f, joinY, measuredWidth / 2f, labelY - logoRadius, joinPaint)
            }

            for (tie in bottomTies) {
                // Same drawing as the top row, mirrored upward from the top edge of the second-row
                // cards.
                val leftX = tie.cx - cardWidth * 0.35f
                val rightX = cardWidth * 0.35f + tie.cx

                val winId = tie.tie.resolvedWinnerId()
                val resolved = winId > 0
                val lp = if (resolved && winId == tie.tie.team1Id) winLinePaint else linePaint
                val rp = if (resolved && winId == tie.tie.team2Id) winLinePaint else linePaint
                val cp = if (resolved) winLinePaint else linePaint

                canvas.drawLine(leftX, rightRoundY, leftX, rightY0, lp)
                canvas.drawLine(rightX, rightRoundY, rightX, rightY0, rp)
                canvas.drawLine(leftX, rightY0, tie.cx, rightY0, lp)
                canvas.drawLine(tie.cx, rightY0, rightX, rightY0, rp)
                canvas.drawLine(tie.cx, rightY0, tie.cx, rightY1, cp)

                val winName = tie.tie.resolvedWinnerName()
                val bmp = logoCache[resolveUrl(tie.tie.resolvedWinnerLogo())]
                if (bmp != null) {
                    canvas.drawBitmap(bmp, tie.cx - logoSize.toInt() / 2f, bottomLogoTop, null)
                } else {
                    canvas.drawCircle(tie.cx, logoRadius + bottomLogoTop, logoRadius, placeholderPaint)
                }
                canvas.drawText(winName, tie.cx, bottomNameY, labelPaint)

                canvas.drawLine(tie.cx, bottomStemTop, tie.cx, bottomJoinY, cp)
            }

            if (bottomTies.isNotEmpty()) {
                // Same rule as the top join line; the vertical runs up to the bottom edge of the
                // label box.
                val joinPaint = if (bottomTies.all { it.tie.hasResolvedWinner() }) winLinePaint else linePaint
                canvas.drawLine(bottomTies.first().cx, bottomJoinY, bottomTies.last().cx, bottomJoinY, joinPaint)
                canvas.drawLine(measuredWidth / 2f, bottomJoinY, measuredWidth / 2f, logoRadius + labelY, joinPaint)
            }

            // 晋级标签
            val topLabel = "晋级"
            val topLabelW = titlePaint.measureText(topLabel)
            // The box is the text width plus 24dp on each side and 28dp tall (twice logoRadius),
            // filled with the neutral gradient.
            val labelPadding = 24 * density
            tmpRect.set(
                measuredWidth / 2f - topLabelW / 2f - labelPadding,
                labelY - logoRadius,
                measuredWidth / 2f + topLabelW / 2f + labelPadding,
                logoRadius + labelY
            )
            gradientPaint.shader = getGradient(tmpRect.left, tmpRect.right, false)
            canvas.drawRect(tmpRect, gradientPaint)
            gradientPaint.shader = null
            // The baseline sits 5dp below the box centre so the text appears vertically centred.
            canvas.drawText(topLabel, measuredWidth / 2f, 5 * density + labelY, titlePaint)
            return
        }

        // ===== 普通赛制 =====
        if (columns.size < 3) return

        // Example with 7 rows: half is 3, so rows 0–2 connect forward into rows 1–3 and rows 6–4
        // connect backward into rows 5–3; the middle row receives lines from both sides. With 9
        // rows, rows 0–3 and 8–5 lead into row 4. Fewer than 3 rows draws nothing.
        val half = columns.size / 2

        // 前半段
        for (round in 0 until half) {
            drawConnectors(canvas, columns[round], columns[round + 1], true)
        }

        // 后半段（对称，下→中）
        for (round in columns.size - 1 downTo half + 1) {
            drawConnectors(canvas, columns[round], columns[round - 1], false)
        }
    }

    // ===== 工具方法 =====

    private fun nextColumn(): MutableList<TiePos> {
        // Reuses the pool list at the current position, or creates and pools a new one the first
        // time that position is reached.
        val column = columnPool.getOrNull(columns.size) ?: mutableListOf<TiePos>().also { columnPool.add(it) }
        columns.add(column)
        return column
    }

    /**
     * Computes the centres of the widest row's slots, then returns, for each of `cols` groups, the
     * midpoint between the first and last slot in the group. For example, with 4 slots and cols 2
     * it returns the midpoints of slots 0–1 and 2–3; with cols 1 it returns the midpoint of slots
     * 0–3.
     */
    private fun computeCenters(cols: Int, totalCols: Int): ArrayList<Float> {
        val colCount = cols.coerceAtLeast(1)
        val totalW = totalCols * cardWidth + (totalCols - 1) * columnGap
        // Relies on the cardWidth and columnGap set by onMeasure, and centres the band in the
        // measured width.
        val startX = (measuredWidth - totalW) / 2f
        val cardCenters = ArrayList<Float>(totalCols)
        repeat(totalCols) { i ->
            cardCenters.add(startX + i * (cardWidth + columnGap) + cardWidth / 2f)
        }

        val groupSize = (totalCols / colCount).coerceAtLeast(1)
        val centers = ArrayList<Float>(colCount)
        repeat(colCount) { i ->
            val startIdx = i * groupSize
            // The end index is clamped so a group never reaches past the last slot centre.
            val endIdx = (startIdx + groupSize - 1).coerceAtMost(cardCenters.size - 1)
            centers.add((cardCenters[startIdx] + cardCenters[endIdx]) / 2f)
        }
        return centers
    }

    /**
     * Returns a card width: the base width for the widest row, plus one (columnGap + 24dp) step
     * for each halving between the widest row and this row.
     */
    private fun computeSlotHeight(cols: Int, totalCols: Int): Int {
        if (cols >= totalCols) {
            // 卡片数最多的一轮：基础卡片宽度
            return cardWidth
        }
        // 根据轮次数计算间距倍数：log2(totalCols / cols)
        var n = (totalCols / cols.coerceAtLeast(1)).coerceAtLeast(1)
        var shift = 0
        // Computes floor(log2(totalCols / cols)); for example totalCols 8 and cols 2 give n = 4
        // and shift = 2.
        while (n > 1) {
            shift++
            n = n / 2
        }
        // Continuing the example at density 3 with columnGap 6: 228 + 2 * (6 + 72) = 384 px.
        return cardWidth + shift * (columnGap + (24*density).toInt())
    }

    companion object {
        const val EMPTY_INDEX = 0

        /**
         * Removes entries from the end until the list has `size` entries; does nothing when the
         * list is already that short.
         */
        private fun truncate(slots: MutableList<TiePos>, size: Int) {
            while (slots.size > size) {
                slots.removeAt(slots.lastIndex)
            }
        }

        /**
         * Overwrites the entry in place when it exists, otherwise appends one. Callers pass
         * consecutive indices starting at 0, so an append always lands at `index`.
         */
        private fun updateTiePos(
            slots: MutableList<TiePos>,
            index: Int,
            cx: Float,
            top: Float,
            bot: Float,
            tie: BracketTie
        ) {
            if (index < slots.size) {
                val pos = slots[index]
                pos.cx = cx
                pos.top = top
                pos.bot = bot
                pos.tie = tie
                return
            }
            slots.add(TiePos(cx, top, bot, tie))
        }

        /**
         * Returns a new instance on every call.
         */
        fun placeholderTie() = BracketTie(team1Name = "待定", team2Name = "待定")

        /**
         * Trims the input and returns an empty string for blank input without calling fullUrl;
         * loadLogos treats that empty result as having no logo.
         */
        fun resolveUrl(url: String): String {
            val s = url.trim()
            if (s.isBlank()) return ""
            return UrlUtils.fullUrl(s)
        }

        /**
         * Shows "-" for a non-positive score unless showZero is set. For the home side it appends
         * a suffix that is grey and 0.82 times the size; for example, score 2 gives "2" followed
         * by the styled suffix, with the spans covering only the suffix.
         */
        fun buildScoreText(score: Int, home: Boolean, showZero: Boolean): CharSequence {
            val base = if (showZero || score > 0) score.toString() else "-"
            if (!home) return base
            val text = "$base(主)"
            return SpannableString(text).apply {
                setSpan(ForegroundColorSpan(resColor(com.dorvetor.tybase.R.color.color_FF999999)),
                    base.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(0.82f),
                    base.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** 当前轮次节点 → 下一轮节点的连接线 */
    private fun drawConnectors(canvas: Canvas, thisRound: List<TiePos>, nextRound: List<TiePos>, fromTop: Boolean) {
        // Next-round node i is fed by this-round nodes 2i and 2i+1. For example, 4 nodes feeding 2
        // gives 2 pairs, and 1 node feeding 1 gives a single pair with no second node.
        val pairs = minOf(nextRound.size, (thisRound.size + 1) / 2)
        // The V junction sits 40% of roundGap away from the card edge, which is 28.8 px for a 72
        // px gap.
        val cardBot = roundGap

        val lp = linePaint
        val wp = winLinePaint

        for (nodeIdx in 0 until pairs) {
            val next = nextRound[nodeIdx]
            val t1 = thisRound.getOrNull(nodeIdx * 2) ?: continue
            val t2 = thisRound.getOrNull(nodeIdx * 2 + 1)

            if (fromTop) {
                // 上方往下（从上到底方向）
                val y0 = t1.bot
                val y1 = y0 + cardBot * 0.4f  // V 端
                // Each card's own stub is highlighted when that tie has a winner.
                val cp = if (t1.tie.hasResolvedWinner()) wp else lp

                canvas.drawLine(t1.cx, y0, t1.cx, y1, cp)
                if (t2 != null) {
                    val lp2 = if (t2.tie.hasResolvedWinner()) wp else lp
                    // The merged line is highlighted only when both ties feeding it are decided.
                    val bp = if (t1.tie.hasResolvedWinner() && t2.tie.hasResolvedWinner()) wp else lp
                    canvas.drawLine(t2.cx, t2.bot, t2.cx, y1, lp2)
                    // 水平连起两个节点 → 从中点连到下一轮
                    canvas.drawLine(t1.cx, y1, t2.cx, y1, bp)
                    val centerX = (t1.cx + t2.cx) / 2f
                    // computeCenters places the next card at the midpoint of its two feeders, so
                    // this line is normally vertical.
                    canvas.drawLine(centerX, y1, next.cx, next.top, bp)
                } else {
                    // 只有一个节点 → 直接连到下一轮
                    canvas.drawLine(t1.cx, y1, next.cx, next.top, cp)
                }
            } else {
                // 从下往上（从底到顶方向）
                val y0 = t1.top
                // Mirrors the branch above for the rows after the middle: lines leave from the
                // card tops and end at the bottom of the next card inward.
                val y1 = y0 - cardBot * 0.4f  // V 端
                val cp = if (t1.tie.hasResolvedWinner()) wp else lp

                canvas.drawLine(t1.cx, y0, t1.cx, y1, cp)
                if (t2 != null) {
                    val lp2 = if (t2.tie.hasResolvedWinner()) wp else lp
                    // Same highlighting rule as the top-down branch.
                    val bp = if (t1.tie.hasResolvedWinner() && t2.tie.hasResolvedWinner()) wp else lp
                    canvas.drawLine(t2.cx, t2.top, t2.cx, y1, lp2)
                    // 水平连起两个节点 → 从中点连到上一轮
                    canvas.drawLine(t1.cx, y1, t2.cx, y1, bp)
                    val centerX = (t1.cx + t2.cx) / 2f
                    canvas.drawLine(centerX, y1, next.cx, next.bot, bp)
                } else {
                    // 只有一个节点 → 直接连到上一轮
                    canvas.drawLine(t1.cx, y1, next.cx, next.bot, cp)
                }
            }
        }
    }

    /** 左上角回合标题（列头上方，不在卡片内） */
    private fun drawRoundLabel(canvas: Canvas, title: String, slots: List<TiePos>) {
        // The baseline sits 12dp above the row's first card and is clamped to at least the text
        // size so the title stays inside the view; x is fixed at 16dp.
        val col = slots.firstOrNull() ?: return
        val headerY = col.top - 12f * density
        canvas.drawText(title, 16f * density, if (headerY < headerPaint.textSize) headerPaint.textSize else headerY, headerPaint)
    }

    /** 两排之间的连线与“晋级1/8决赛”标签 */
    private fun drawFinal(canvas: Canvas, leftSlots: List<TiePos>, rightSlots: List<TiePos>) {
        // Vertical lines run from each card in the upper row down to the midpoint and from that
        // midpoint up to each card in the lower row. A full-width horizontal line with 24dp
        // margins joins them and is highlighted when any tie in either row is decided.
        if (leftSlots.isEmpty() || rightSlots.isEmpty()) return
        val leftBot = leftSlots.first().bot
        val rightTop = rightSlots.first().top
        val midY = (rightTop + leftBot) / 2f
        val leftX = 24 * density
        val rightX = measuredWidth - leftX

        val lp = linePaint
        val wp = winLinePaint

        for (tie in leftSlots) {
            val cp = if (tie.tie.hasResolvedWinner()) wp else lp
            canvas.drawLine(tie.cx, tie.bot, tie.cx, midY, cp)
        }
        for (tie in rightSlots) {
            val cp = if (tie.tie.hasResolvedWinner()) wp else lp
            canvas.drawLine(tie.cx, midY, tie.cx, tie.top, cp)
        }
        val bp = if (leftSlots.any { it.tie.hasResolvedWinner() } || rightSlots.any { it.tie.hasResolvedWinner() }) wp else lp
        canvas.drawLine(leftX, midY, rightX, midY, bp)

        val finalLabel = "晋级1/8决赛"
        val labelW = titlePaint.measureText(finalLabel)
        // The label box is the text width plus 32dp on each side and 32dp tall around the
        // midpoint, filled with the home gradient.
        tmpRect.set(measuredWidth / 2f - labelW / 2f - 32 * density, midY - 16 * density,
            measuredWidth / 2f + labelW / 2f + 32 * density, 16 * density + midY)
        val cardGradient = getGradient(tmpRect.left, tmpRect.right, true)
        gradientPaint.shader = cardGradient
        canvas.drawRect(tmpRect, gradientPaint)
        gradientPaint.shader = null
        canvas.drawText(finalLabel, measuredWidth / 2f, 5 * density + midY, titlePaint)
    }

    /**
     * Keeps one cached shader per flavour and rebuilds it only when the x span changes. Both y
     * values are 0, so the gradient runs horizontally.
     */
    private fun getGradient(startX: Float, endX: Float, useFullCard: Boolean): LinearGradient {
        if (useFullCard) {
            if (homeGradient == null || startX != homeStartX || endX != homeEndX) {
                homeStartX = startX
                homeEndX = endX
                homeGradient = LinearGradient(
                    startX, 0f, endX, 0f,
                    homeColors, homeStops, Shader.TileMode.CLAMP
                )
            }
            return checkNotNull(homeGradient)
        }

        if (neutralGradient == null || startX != neutralStartX || endX != neutralEndX) {
            neutralStartX = startX
            neutralEndX = endX
            neutralGradient = LinearGradient(
                startX, 0f, endX, 0f,
                neutralColors, neutralStops, Shader.TileMode.CLAMP
            )
        }
        return checkNotNull(neutralGradient)
    }

}
