/*
 * Draws a football lineup board: a pitch background, which is a decoded drawable or a drawn green
 * field until that arrives, then a team and formation label for each side, then each player as a
 * round avatar with a number badge, an optional goal pill, a name and an optional rating pill.
 * computeNodePosition maps each player's fractional position into the padded view area, and the
 * results stay cached in homeLayout and awayLayout until layoutDirty is set again.
 * onAttachedToWindow starts the background decode and calls preparePlayers, which loads avatars
 * through Coil in a main-dispatcher coroutine scope; each finished load marks the layout dirty and
 * invalidates. onDetachedFromWindow cancels that scope and drops the cached bitmaps, and
 * ensureScope builds a fresh scope before the next launch.
 */
package com.dorvetor.qyty.ui.event.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap

import com.dorvetor.qyty.data.PlayerNode
import com.dorvetor.tybase.R

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.PlayerSpot
import unnamed.ResourceUtils

import kotlin.math.max

class FootballLineupBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        private const val ZERO_VALUE = 0
        /**
         * Key under which the placeholder avatar's shader paint is cached in avatarPaints;
         * preparePlayers keeps this key when it prunes entries for URLs that are gone.
         */
        private const val DEFAULT_AVATAR_KEY = "__default_avatar__"

        /**
         * Returns source unchanged if it fits; otherwise removes one trailing character at a time
         * until the text plus "..." fits within width. If nothing fits, it returns "..." alone,
         * which can still be wider than width.
         */
        private fun ellipsize(source: String, width: Float, paint: Paint): String {
            if (paint.measureText(source) <= width) {
                return source
            }
            val builder = StringBuilder(source)
            while (builder.isNotEmpty() && paint.measureText("${builder}...") > width) {
                builder.deleteAt(builder.lastIndex)
            }
            return if (builder.isEmpty()) "..." else "${builder}..."
        }

        // Falls back to the middle of the range when the range is empty or the value is NaN.
        private fun clamp(value: Float, min: Float, max: Float): Float {
            // Written as !(min <= max) so that a NaN bound also takes this branch; for example min
            // 100 and max 60 give 80.
            if (value.isNaN() || !(min <= max)) {
                return (min + max) / 2f
            }
            return value.coerceIn(min, max)

        }
    }

    private val appContext = context.applicationContext
    private val imageLoader: ImageLoader = SingletonImageLoader.get(appContext)
    /**
     * Declared var so ensureScope can swap in a new job after onDetachedFromWindow cancels this
     * one; being a SupervisorJob, one failed avatar load does not cancel its sibling loads.
     */
    private var scopeJob: CompletableJob = SupervisorJob()
    /**
     * Main.immediate means code after each withContext or execute call writes the bitmap maps and
     * layoutDirty on the main thread, which is where onDraw reads them.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate + scopeJob)

    private var backgroundBitmap: Bitmap? = null
    /**
     * Stops a second background decode from starting while one is in flight; it is reset on detach
     * so the next attach can start again.
     */
    private var backgroundLoading = false
    /**
     * Loaded avatars, keyed by photo URL; a URL is missing here until its load succeeds, so its
     * player shows the placeholder.
     */
    private val avatarBitmaps = mutableMapOf<String, Bitmap>()
    /**
     * One BitmapShader paint per loaded URL, plus one for the placeholder under
     * DEFAULT_AVATAR_KEY; players sharing a URL share a paint.
     */
    private val avatarPaints = mutableMapOf<String, Paint>()

    var homeTeamName = "主队"
    var awayTeamName = "客队"
    var homeFormation = "4-2-3-1"
    var awayFormation = "4-3-3"

    /**
     * The two fractions in each node place the player across and down the board; the home side
     * sits in the top half and the away side mirrors it in the bottom half. The cached positions
     * are rebuilt only after layoutDirty is set, for example by preparePlayers or a size change.
     */
    var homePlayers: List<PlayerNode> = listOf(
        PlayerNode("门将", 1, 0.50f, 0.055f),
        PlayerNode("左后卫", 3, 0.18f, 0.19f),
        PlayerNode("中卫", 4, 0.38f, 0.19f),
        PlayerNode("中卫", 5, 0.62f, 0.19f),
        PlayerNode("右后卫", 2, 0.82f, 0.19f),
        PlayerNode("后腰", 6, 0.36f, 0.31f),
        PlayerNode("后腰", 8, 0.64f, 0.31f),
        PlayerNode("左前卫", 11, 0.20f, 0.41f),
        PlayerNode("前腰", 10, 0.50f, 0.42f),
        PlayerNode("右前卫", 7, 0.80f, 0.41f),
        PlayerNode("前锋", 9, 0.50f, 0.48f)
    )

    var awayPlayers: List<PlayerNode> = listOf(
        PlayerNode("门将", 1, 0.50f, 0.925f),
        PlayerNode("左后卫", 3, 0.18f, 0.80f),
        PlayerNode("中卫", 4, 0.38f, 0.80f),
        PlayerNode("中卫", 5, 0.62f, 0.80f),
        PlayerNode("右后卫", 2, 0.82f, 0.80f),
        PlayerNode("中场", 6, 0.28f, 0.70f),
        PlayerNode("中场", 8, 0.50f, 0.69f),
        PlayerNode("中场", 10, 0.72f, 0.70f),
        PlayerNode("左边锋", 11, 0.22f, 0.61f),
        PlayerNode("中锋", 9, 0.50f, 0.55f),
        PlayerNode("右边锋", 7, 0.78f, 0.61f)
    )

    /**
     * Evaluated once, on first use, from the lists at that moment: 16dp by default, 13.2dp when
     * any player has a photo URL, 17.8dp when any player has a rating or goals, and 15dp when both
     * of the last two hold.
     */
    private val avatarRadius by lazy {
        var radiusValue = dpToPx(16f)
        if (homePlayers.any { !it.photoUrl.isNullOrBlank() } || awayPlayers.any { !it.photoUrl.isNullOrBlank() }) {
            radiusValue = dpToPx(13.2f)
        }
        if (homePlayers.any { !it.rating.isNullOrBlank() || it.goalCount > ZERO_VALUE } ||
            awayPlayers.any { !it.rating.isNullOrBlank() || it.goalCount > ZERO_VALUE }
        ) {
            radiusValue = dpToPx(17.8f)
            if (homePlayers.any { !it.photoUrl.isNullOrBlank() } || awayPlayers.any { !it.photoUrl.isNullOrBlank() }) {
                radiusValue = dpToPx(15.0f)
            }
        }
        radiusValue
    }

    private val numberBadgeRadius by lazy { dpToPx(7f) }

    /**
     * Height-to-width factor used by onMeasure: 1.55 + 0.16 = 1.71 as a base, plus 0.16 with
     * ratings or goals, plus 0.08 with photos, so at most 1.95. The clamp leaves every one of
     * these values unchanged. NONE skips locking because it is read from onMeasure on the UI
     * thread.
     */
    private val fieldAspectRatio by lazy(LazyThreadSafetyMode.NONE) {
        var ratio = 1.55f

        ratio += 0.16f
        if (homePlayers.any { !it.rating.isNullOrBlank() || it.goalCount > ZERO_VALUE } ||
            awayPlayers.any { !it.rating.isNullOrBlank() || it.goalCount > ZERO_VALUE }
        ) {
            ratio += 0.16f
        }
        if (homePlayers.any { !it.photoUrl.isNullOrBlank() } || awayPlayers.any { !it.photoUrl.isNullOrBlank() }) {
            ratio += 0.08f
        }
        ratio.coerceIn(1.64f, 2.08f)
    }

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FF72C46F)
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1.2f)
    }

    private val fieldFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FF329A33)
    }

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * A light-gray 96x96 square that is shaded into the avatar circle whenever a player has no
     * photo URL or its load has not finished.
     */
    private val defaultAvatarBitmap: Bitmap? by lazy {
        Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.LTGRAY)
        }
    }

    private val avatarBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FFD6DFEA)
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1f)
    }

    private val numberBadgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FF1F2B3A)
    }

    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(7.5f)
        textAlign = Paint.Align.CENTER
    }

    private val namePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(8.5f)
        textAlign = Paint.Align.CENTER
    }

    private val textBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_66000000)
    }

    private val formationPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(10f)
    }

    private val ratingFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FFFFFAEB)
    }

    private val ratingTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FFA06A00)
        textSize = spToPx(7.5f)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    private val goalBadgeFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FFFFF1F3)
    }

    private val goalBadgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.getColor(R.color.color_FFFF4F5F)
        textSize = spToPx(7.5f)
        textAlign = Paint.Align.CENTER
    }

    /**
     * Reused rects and matrix so that onDraw allocates none of these per frame; fieldRect also
     * remembers the last content area so a size or padding change can be detected.
     */
    private val fieldRect = RectF()
    private val backgroundDestRect = RectF()
    private val homeFormationRect = RectF()
    private val awayFormationRect = RectF()
    private val pillRect = RectF()
    private val shaderMatrix = Matrix()

    private val homeLayout = ArrayList<PlayerSpot>()
    private val awayLayout = ArrayList<PlayerSpot>()
    /**
     * Set by a size change, the background load, preparePlayers and each avatar load, and cleared
     * in onDraw once positions are recomputed.
     */
    private var layoutDirty = true
    var hasLineupData = false

    override fun onAttachedToWindow() {
        // The background is decoded only when none is held and none is loading; the decode runs on
        // IO and the result is assigned back on the main thread.
        super.onAttachedToWindow()
        if (backgroundBitmap == null && !backgroundLoading) {
            ensureScope()
            backgroundLoading = true
            scope.launch {
                backgroundBitmap = withContext(Dispatchers.IO) {
                    BitmapFactory.decodeResource(resources, R.drawable.football_lineup_bg)
                }
                backgroundLoading = false
                layoutDirty = true
                invalidate()
            }
        }
        // Runs on every attach because detaching clears the avatar caches, so the avatars must be
        // requested again.
        preparePlayers(homePlayers + awayPlayers)
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops a pending background decode and avatar loads, which is why
        // backgroundLoading is reset below; without that reset the next attach would never decode
        // the background again.
        scope.cancel()
        avatarBitmaps.clear()
        avatarPaints.clear()
        backgroundBitmap = null
        backgroundLoading = false
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = width.toFloat() - paddingRight
        val bottom = height.toFloat() - paddingBottom

        // A change in size or padding moves every player, so the cached positions are marked
        // stale.
        if (fieldRect.left != left || fieldRect.top != top || fieldRect.right != right || fieldRect.bottom != bottom) {
            fieldRect.set(left, top, right, bottom)
            layoutDirty = true
        }

        // With no positive area, nothing is drawn at all, including the labels.
        if (fieldRect.width() <= ZERO_VALUE || fieldRect.height() <= ZERO_VALUE) return

        val bitmap = backgroundBitmap
        if (bitmap != null) {
            // Center-crop: the bitmap is scaled to cover the field and the overflow is clipped.
            // Example: a 1000x1710 field (ratio 0.585) and a 1000x1500 bitmap (0.667) take the
            // else branch, where scaledWidth = 1710 × 0.667 ≈ 1140 and the offset is 500 − 570 =
            // −70, so the bitmap spans −70..1070.
            val viewRatio = fieldRect.width() / fieldRect.height()
            val bitmapRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            if (viewRatio > bitmapRatio) {
                val scaledHeight = fieldRect.width() / bitmapRatio
                val offset = (fieldRect.centerY() - scaledHeight / 2f)
                backgroundDestRect.set(fieldRect.left, offset, fieldRect.right, offset + scaledHeight)
            } else {
                val scaledWidth = fieldRect.height() * bitmapRatio
                val offset = (fieldRect.centerX() - scaledWidth / 2f)
                backgroundDestRect.set(offset, fieldRect.top, offset + scaledWidth, fieldRect.bottom)
            }
            canvas.save()
            canvas.clipRect(fieldRect)
            canvas.drawBitmap(bitmap, null, backgroundDestRect, null)
            canvas.restore()
        } else {
            // Fallback pitch drawn while no background bitmap is held: a filled and outlined
            // rounded rect, a halfway line and a centre circle whose radius is 12% of the shorter
            // side.
            canvas.drawRoundRect(fieldRect, dpToPx(8f), dpToPx(8f), fieldFillPaint)
            canvas.drawRoundRect(fieldRect, dpToPx(8f), dpToPx(8f), outlinePaint)
            val centerY = fieldRect.centerY()
            canvas.drawLine(fieldRect.left, centerY, fieldRect.right, centerY, outlinePaint)
            canvas.drawCircle(
                fieldRect.centerX(),
                centerY,
                minOf(fieldRect.width(), fieldRect.height()) * 0.12f,
                outlinePaint
            )
        }

        // Home label at the top-left and away label at the bottom-left, each 6dp in from the field
        // edge. The text is cut to 60% of the field width minus 12dp, and each background rect is
        // as wide as its measured text plus 12dp.
        val formationStartX = fieldRect.left + dpToPx(6f)
        val maxFormationWidth = fieldRect.width() * 0.60f
        val homeLabelText = "${homeTeamName}  阵型: $homeFormation"
        val awayLabelText = "${awayTeamName}  阵型: $awayFormation"
        val formationTopY = fieldRect.top + dpToPx(6f)
        val formationHeight = dpToPx(22f)
        val formationPaddingHorizontal = dpToPx(12f)
        val homeDisplayText = ellipsize(homeLabelText,  maxFormationWidth - formationPaddingHorizontal, formationPaint
        )
        val awayDisplayText = ellipsize(awayLabelText,  maxFormationWidth - formationPaddingHorizontal, formationPaint
        )
        val labelWidth = formationPaint.measureText(homeDisplayText) + formationPaddingHorizontal
        val awayLabelWidth = formationPaint.measureText(awayDisplayText) + formationPaddingHorizontal
        val labelRect = homeFormationRect
        labelRect.set(
            formationStartX,
            formationTopY,
            formationStartX + labelWidth,
            formationTopY + formationHeight
        )
        val awayLabelRect = awayFormationRect
        awayLabelRect.set(
            formationStartX,
            fieldRect.bottom - dpToPx(6f) - formationHeight,
            formationStartX + awayLabelWidth,
            fieldRect.bottom - dpToPx(6f)
        )
        canvas.drawRoundRect(labelRect, dpToPx(4f), dpToPx(4f), textBackgroundPaint)
        canvas.drawRoundRect(awayLabelRect, dpToPx(4f), dpToPx(4f), textBackgroundPaint)
        // A fixed baseline offset below the rect's centre that approximately centres the 10sp text
        // vertically.
        val verticalCenterOffset = dpToPx(3.5f)
        canvas.drawText(homeDisplayText,  labelRect.left +dpToPx(6f),
            labelRect.centerY() + verticalCenterOffset, formationPaint
        )
        canvas.drawText(awayDisplayText,  awayLabelRect.left + dpToPx(6f),
            awayLabelRect.centerY() + verticalCenterOffset, formationPaint
        )

        // Each player list maps one-to-one and in order into its layout list, and this happens
        // only when something has marked the layout stale.
        if (layoutDirty) {
            homeLayout.clear()
            awayLayout.clear()
            homePlayers.forEach { homeLayout += computeNodePosition(fieldRect, it) }
            awayPlayers.forEach { awayLayout += computeNodePosition(fieldRect, it) }
            layoutDirty = false
        }

        // All avatars are drawn before any names, so names and rating pills sit over neighbouring
        // avatars rather than under them.
        homeLayout.forEach { drawAvatar(canvas, fieldRect, it) }
        awayLayout.forEach { drawAvatar(canvas, fieldRect, it) }
        homeLayout.forEach { drawNameAndRating(canvas, fieldRect, it) }
        awayLayout.forEach { drawNameAndRating(canvas, fieldRect, it) }
    }

    /**
     * Height = width × clamp(max(ratio, 1.55) × (1.22 with ratings or goals, else 1.06),
     * 1.64..2.08). Example: with no ratings, goals or photos, 1.71 × 1.06 ≈ 1.813, so a width of
     * 400 gives 725 plus padding. With ratings, 1.87 × 1.22 ≈ 2.28, which clamps to 2.08.
     * resolveSize then applies the parent's height constraint.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val ratio = fieldAspectRatio
        val hasExtendedNodes = (homePlayers + awayPlayers).any {
            !it.rating.isNullOrBlank() || it.goalCount > ZERO_VALUE
        }
        val height = (ratio.coerceAtLeast(1.55f) * if (hasExtendedNodes) 1.22f else 1.06f)
            .coerceIn(1.64f, 2.08f) * width
        val targetHeight = height.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(targetHeight, heightMeasureSpec))
    }

    /**
     * Keeps each player inside the field: the horizontal margin covers the avatar, the number
     * badge and 4dp. The top margin of 38dp clears the 6dp + 22dp home label. The bottom margin is
     * at least 66dp, or the lower half of the avatar plus the name, the rating block and 28dp
     * more. Example at density 1 with a 16dp radius: the margin is 16 + 7 + 4 = 27, so on a
     * 400-wide field an x fraction of 0.05 (20) is pushed to 27. If a field is too small for both
     * margins, clamp centres the player.
     */
    private fun computeNodePosition(
        rect: RectF,
        node: PlayerNode
    ): PlayerSpot {
        val avatarRadius = avatarRadius
        val numberRadius = numberBadgeRadius
        val effectiveRadius = avatarRadius + numberRadius
        val horizontalPadding = effectiveRadius + dpToPx(4f)
        val topPadding = dpToPx(38f)
        val hasRating = !node.rating.isNullOrBlank()
        val fontMetrics = namePaint.fontMetrics
        val textHeight = fontMetrics.descent - fontMetrics.ascent
        val nameRatingBlockHeight = textHeight + if (hasRating) dpToPx(3f) + dpToPx(12f) else 0f
        val pillHeight = dpToPx(28f)
        val bottomPadding = max(
            dpToPx(66f),
            avatarRadius + dpToPx(3f) + nameRatingBlockHeight + pillHeight
        )

        val x = clamp(
            rect.left + rect.width() * node.xPercent,
            min = rect.left + horizontalPadding,
            max = rect.right - horizontalPadding
        )
        val y = clamp(
            rect.top + rect.height() * node.yPercent,
            min = rect.top + topPadding,
            max = rect.bottom - bottomPadding
        )
        return PlayerSpot(node, x, y)
    }

    private fun drawAvatar(canvas: android.graphics.Canvas, rect: RectF, spot: PlayerSpot) {
        val node = spot.player
        val x = spot.posX
        val y = spot.posY
        val avatarRadius = avatarRadius
        val numberRadius = numberBadgeRadius
        // A cached bitmap is looked up only for a non-blank URL; otherwise, or before the load
        // finishes, the placeholder is used.
        val bitmap = if (node.photoUrl.isNullOrBlank()) null else avatarBitmaps[node.photoUrl]
        val actualBitmap = bitmap ?: defaultAvatarBitmap
        if (actualBitmap != null) {
            // The paint is keyed by URL only when the real photo is present, so every player still
            // waiting on a photo shares the placeholder paint.
            val paint = avatarPaints.getOrPut(node.photoUrl.takeIf { bitmap != null } ?: DEFAULT_AVATAR_KEY) {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    shader = BitmapShader(
                        actualBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                }
            }
            (paint.shader as BitmapShader).setLocalMatrix(
                shaderMatrix.apply {
                    setTranslate(x - avatarRadius, y - avatarRadius)
                    val scale = (avatarRadius * 2f) / actualBitmap.width
                    val scaleY = (avatarRadius * 2f) / actualBitmap.height
                    preScale(scale, scaleY)
                }
            )
            canvas.drawCircle(x, y, avatarRadius, paint)
            canvas.drawCircle(x, y, avatarRadius, avatarBorderPaint)
        } else {
            canvas.drawCircle(x, y, avatarRadius, whitePaint)
            canvas.drawCircle(x, y, avatarRadius, avatarBorderPaint)
        }

        // The number badge sits up and to the left of the avatar, 0.85r left and 0.75r up.
        // Subtracting (ascent + descent) / 2 centres the digits vertically on the badge centre.
        val numberCenterX = x - avatarRadius * 0.85f
        val numberCenterY = y - avatarRadius * 0.75f
        canvas.drawCircle(numberCenterX, numberCenterY, numberRadius, numberBadgePaint)
        canvas.drawText(
            "${node.number}",
            numberCenterX,
            numberCenterY - (numberPaint.ascent() + numberPaint.descent()) / 2f,
            numberPaint
        )

        // The goal pill sits right of and above the avatar. With more than one goal it shows the
        // count before the ball and uses a wider 21dp minimum instead of 14dp.
        if (node.goalCount > ZERO_VALUE) {
            drawPill(
                canvas = canvas,
                rect = rect,
                centerX = x + avatarRadius * 1.1f,
                centerY = y - avatarRadius * 0.6f,
                text=if (node.goalCount>1)  "${node.goalCount}⚽" else "⚽",
                fillPaint = goalBadgeFillPaint,
                textPaint = goalBadgeTextPaint,
                defaultWidth = dpToPx(if (node.goalCount>1) 21f else  14f),
                height = dpToPx(13f)
            )
        }
    }

    private fun drawNameAndRating(
        canvas: android.graphics.Canvas,
        rect: RectF,
        spot: PlayerSpot
    ) {
        val node = spot.player
        val x = spot.posX
        val y = spot.posY
        val avatarRadius = avatarRadius
        // Names are limited to 17% of the field width so that neighbouring names on one row are
        // less likely to overlap.
        val maxNameWidth = rect.width() * 0.17f
        val nameText = ellipsize(node.name, maxNameWidth, namePaint)
        val fontMetrics = namePaint.fontMetrics
        // The top of the text sits 3dp below the avatar; ascent is negative, so subtracting it
        // moves the baseline down by the text's ascent.
        val nameY = y + avatarRadius + dpToPx(3f) - fontMetrics.ascent
        canvas.drawText(nameText, x, nameY, namePaint)

        if (!node.rating.isNullOrBlank()) {
            drawPill(
                canvas = canvas,
                rect = rect,
                centerX = x,
                centerY = nameY + fontMetrics.descent + dpToPx(3f) + dpToPx(6f),
                text = ellipsize(node.rating,  dpToPx(28f), ratingTextPaint),
                fillPaint = ratingFillPaint,
                textPaint = ratingTextPaint,
                defaultWidth = dpToPx(23f),
                height = dpToPx(12f)
            )
        }
    }

    /**
     * Width is the text plus 8dp, but never less than defaultWidth; for example 10dp of text gives
     * 18dp, which is raised to a 23dp default. The pill is kept 2dp inside the field on every
     * side. If it is wider than the field, clamp centres it. The corner radius of half the height
     * gives round ends.
     */
    private fun drawPill(
        canvas: android.graphics.Canvas,
        rect: RectF,
        centerX: Float,
        centerY: Float,
        text: String,
        fillPaint: Paint,
        textPaint: Paint,
        defaultWidth: Float,
        height: Float
    ) {
        val paddingHorizontal = dpToPx(8f)
        val textWidth = textPaint.measureText(text)
        val width = textWidth + paddingHorizontal
        val actualWidth = if (width < defaultWidth) defaultWidth else width
        val left = clamp(
            centerX - actualWidth / 2f,
            min = rect.left + dpToPx(2f),
            max = rect.right - actualWidth - dpToPx(2f)
        )
        val top = clamp(
            centerY - height / 2f,
            min = rect.top + dpToPx(2f),
            max = rect.bottom - height - dpToPx(2f)
        )
        pillRect.set(left, top, left + actualWidth, top + height)
        canvas.drawRoundRect(pillRect, height / 2f, height / 2f, fillPaint)
        canvas.drawText(
            text,
            pillRect.centerX(),
            pillRect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f,
            textPaint
        )
    }

    /**
     * A cancelled job is no longer active, so a new SupervisorJob and scope replace it; each path
     * that launches coroutines calls this first.
     */
    private fun ensureScope() {
        if (!scopeJob.isActive) {
            scopeJob = SupervisorJob()
            scope = CoroutineScope(Dispatchers.Main.immediate + scopeJob)
        }
    }

    /**
     * Prunes cached bitmaps and paints whose URL is no longer in nodes while keeping the
     * placeholder paint, then starts one load for each URL not yet cached. A failed load leaves
     * the URL absent, so the placeholder stays and a later call tries that URL again.
     */
    fun preparePlayers(nodes: List<PlayerNode>) {
        ensureScope()
        layoutDirty = true
        val urlList= nodes.mapNotNull { it.photoUrl.takeUnless { photoUrl->photoUrl.isNullOrBlank() } }.toSet()
        avatarBitmaps.keys.retainAll(urlList)
        avatarPaints.keys.retainAll(urlList+DEFAULT_AVATAR_KEY)
        for (node in nodes) {
            val photoUrl = node.photoUrl
            if (!photoUrl.isNullOrBlank() && !avatarBitmaps.containsKey(photoUrl)) {
                scope.launch {
                    val request = ImageRequest.Builder(appContext)
                        .data(photoUrl)
                        .allowHardware(false)
                        .build()
                    val bitmap = imageLoader.execute(request).image?.toBitmap()
                    if (bitmap != null) {
                        avatarBitmaps[photoUrl] = bitmap
                        layoutDirty = true
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Multiplies by the screen density; for example 16dp at density 2.75 is 44px. spToPx below
     * also applies the user's font scale.
     */
    private fun dpToPx(value: Float): Float = value * resources.displayMetrics.density

    private fun spToPx(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
