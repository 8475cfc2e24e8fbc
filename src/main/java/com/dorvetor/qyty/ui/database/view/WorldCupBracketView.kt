/*
 * Draws a knockout bracket as columns of rounded cards, with elbow lines from each card to the
 * card it feeds in the neighbouring column. computeLayout must run after columns changes. It fills
 * layoutCache, which onDraw reads, and starts emblem loads when attached, while onMeasure sizes
 * the view from columns directly. Each emblem URL is requested once per attachment in a scope that
 * lives from attach to detach. Until a bitmap is in bitmapCache, a plain circle is drawn in its
 * place.
 */
package com.dorvetor.qyty.ui.database.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.dorvetor.qyty.data.BracketTie
import com.dorvetor.qyty.data.resolvedWinnerId
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.resColor
import unnamed.worldCupBitmapLoader

/**
 * The World Cup knockout bracket: [columns] holds each column's ties with its card count, either the round of 32 as four
 * columns of four ([showRoundOf16]) or the symmetric 4-2-1-1-1-2-4 layout, where lines join each pair of cards to the
 * card of the next round. A card shows both teams with their emblems; the winner is highlighted.
 */
class WorldCupBracketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    private val cardWidth = (84 * density).toInt()
    private val cardHeight = (56 * density).toInt()
    private val columnGap = (14 * density).toInt()
    private val rowGap = (10 * density).toInt()
    private val pad = (12 * density).toInt()
    val emblemDiameter = (18 * density).toInt()
    val appContext: Context = context.applicationContext
    val imageLoader: ImageLoader = SingletonImageLoader.get(appContext)
    /** Decoded emblems by URL; a missing one draws a plain circle until it arrives. */
    val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * URLs already requested during this attachment. It is cleared on detach so that loads
     * cancelled with the scope can be requested again.
     */
    private val requested = mutableSetOf<String>()
    /**
     * A new scope is made on each attach, because a cancelled scope cannot launch again.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    var showRoundOf16 = false
    var columns: List<Pair<List<BracketTie>, Int>> = emptyList()
    /** Card rectangles of each column, worked out by [computeLayout]. */
    val layoutCache = mutableMapOf<Int, List<RectF>>()

    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = density; color = 0xFFCFCFCF.toInt() }
    private val winLinePaint = Paint(linePaint).apply { color = resColor(R.color.color_FFFF4C5F) }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE0E0E0.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density }

    fun computeLayout() {
        layoutCache.clear()
        // The tallest column sets the drawing height, and the other columns spread their cards
        // evenly over it.
        val rows = columns.maxOfOrNull { it.second } ?: 0
        val innerHeight = rows * cardHeight + (rows - 1).coerceAtLeast(0) * rowGap
        columns.forEachIndexed { i, (_, count) ->
            val left = (pad + i * (cardWidth + columnGap)).toFloat()
            // Each card is centred in an equal slot. With 4 rows of 56 dp cards and 10 dp gaps the
            // height is 254 dp, so a 2-card column gets 127 dp slots and each card starts 35.5 dp
            // into its slot. A zero count is clamped to avoid dividing by zero.
            val slot = innerHeight.toFloat() / count.coerceAtLeast(1)
            layoutCache[i] = List(count) { j ->
                val top = pad + slot * j + (slot - cardHeight) / 2
                RectF(left, top, left + cardWidth, top + cardHeight)
            }
        }
        // Loading only while attached, because the scope is cancelled after detach.
        if (isAttachedToWindow) loadEmblems()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = columns.maxOfOrNull { it.second } ?: 0
        // No cards at all gives a 0 by 0 view. The measure specs are ignored, so the size always
        // matches the content.
        if (rows == 0) return setMeasuredDimension(0, 0)
        // Seven columns with up to four cards, in dp, give 24 + 7×84 + 6×14 = 696 wide and 24 +
        // 4×56 + 3×10 = 278 high.
        setMeasuredDimension(pad * 2 + columns.size * cardWidth + (columns.size - 1) * columnGap, pad * 2 + rows * cardHeight + (rows - 1) * rowGap)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        loadEmblems()
    }

    override fun onDetachedFromWindow() {
        scope.cancel()
        requested.clear()
        super.onDetachedFromWindow()
    }

    private fun loadEmblems() {
        val urls = columns.flatMap { it.first }.flatMap { listOf(it.team1Logo, it.team2Logo) }.map(BracketView::resolveUrl).filter { it.isNotBlank() }
        // distinct, together with the requested set, limits each URL to one load, and cached URLs
        // are skipped. Blank URLs are never requested.
        for (url in urls.distinct()) if (url !in bitmapCache && requested.add(url)) scope.launch { worldCupBitmapLoader(url) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines join each pair of cards to the card they feed, towards the middle column; the round of 32 has none.
        if (!showRoundOf16) for (i in 0 until columns.size - 1) {
            // The left half of the columns feeds rightwards and the right half feeds leftwards.
            // With 7 columns the pairs are 0→1, 1→2, 2→3, then 4→3, 5→4 and 6→5.
            val (from, to) = if (i < columns.size / 2) i to i + 1 else i + 1 to i
            val source = layoutCache[from].orEmpty()
            val target = layoutCache[to].orEmpty()
            val ties = columns[from].first
            source.forEachIndexed { j, r ->
                val next = target.getOrNull(if (source.size > target.size) j / 2 else j) ?: return@forEachIndexed
                // Lines leave from the side of the source card that faces the target, and bend at
                // the horizontal midpoint.
                val startX = if (from < to) r.right else r.left
                val endX = if (from < to) next.left else next.right
                val midX = (startX + endX) / 2
                val path = Path().apply { moveTo(startX, r.centerY()); lineTo(midX, r.centerY()); lineTo(midX, next.centerY()); lineTo(endX, next.centerY()) }
                // The highlight paint is used when the source tie has a positive resolved winner
                // ID.
                canvas.drawPath(path, if ((ties.getOrNull(j)?.resolvedWinnerId() ?: 0) > 0) winLinePaint else linePaint)
            }
        }
        columns.forEachIndexed { i, (ties, _) ->
            layoutCache[i].orEmpty().forEachIndexed { j, r -> drawCard(canvas, r, ties.getOrNull(j) ?: placeholderTie()) }
        }
    }

    private fun drawCard(canvas: Canvas, r: RectF, tie: BracketTie) {
        canvas.drawRoundRect(r, 6 * density, 6 * density, cardPaint)
        val winner = tie.resolvedWinnerId()
        // The aggregate score is used when it is set, otherwise the first leg's score.
        val score = tie.aggScore.ifBlank { tie.leg1Score }
        listOf(Triple(tie.team1Id, tie.team1Name, tie.team1Logo), Triple(tie.team2Id, tie.team2Name, tie.team2Logo)).forEachIndexed { k, (id, name, logo) ->
            val cy = r.top + r.height() * (if (k == 0) 0.3f else 0.7f)
            val cx = r.left + 4 * density + emblemDiameter / 2f
            val bitmap = bitmapCache[BracketView.resolveUrl(logo)]
            if (bitmap != null) canvas.drawBitmap(bitmap, null, RectF(cx - emblemDiameter / 2f, cy - emblemDiameter / 2f, cx + emblemDiameter / 2f, cy + emblemDiameter / 2f), null)
            else canvas.drawCircle(cx, cy, emblemDiameter / 2f, circlePaint)
            // With a positive winner ID, the winning side gets one colour and bold text and the
            // other side a second colour. With no winner, both sides get a third colour.
            textPaint.color = resColor(when {
                winner > 0 && winner == id -> R.color.color_FFFF4C5F
                winner > 0 -> com.dorvetor.tybase.R.color.color_FF999999
                else -> com.dorvetor.tybase.R.color.color_FF333333
            })
            textPaint.isFakeBoldText = winner > 0 && winner == id
            val textLeft = cx + emblemDiameter / 2f + 4 * density
            // The score is split on "-" and side k takes part k, so "3 - 1" gives "3" and "1". A
            // missing part draws no score.
            val part = score.split("-").getOrNull(k)?.trim().orEmpty()
            // The name is cut with an ellipsis to the width left before a 16 dp reserve for the
            // score. A blank name shows a fixed label.
            val label = TextUtils.ellipsize(name.ifBlank { "待定" }, android.text.TextPaint(textPaint), r.right - textLeft - 16 * density, TextUtils.TruncateAt.END)
            // Adding a third of the text size to the centre line places the baseline so the text
            // sits roughly centred.
            canvas.drawText(label.toString(), textLeft, cy + textPaint.textSize / 3, textPaint)
            if (part.isNotEmpty()) canvas.drawText(part, r.right - 4 * density - textPaint.measureText(part), cy + textPaint.textSize / 3, textPaint)
        }
    }

    companion object {
        fun placeholderTie() = BracketView.placeholderTie()
    }
}
