/*
 * Loads images into an ImageView through Coil's singleton ImageLoader. loadImg builds a request
 * with an optional placeholder, scaling, one crop shape and blur. On null or blank input, or on
 * any exception while building, it falls back to loadImgSimple with the loading resource.
 * loadImgSimple only applies an optional circle crop, and the two-argument overload maps circle
 * onto round.
 */
package com.dorvetor.tybase.utils

import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowConversionToBitmap
import coil3.request.crossfade
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.CircleCropTransformation
import coil3.transform.RoundedCornersTransformation
import coil3.transform.Transformation

private const val TAG = "ImageViewExt"

/**
 * 加载图片
 * @param res 图片地址
 * @param loadingRes 加载中显示的图
 * @param round 是否设置圆形裁剪
 **/
fun ImageView.loadImg(
    res: Any?,
    @DrawableRes loadingRes: Int = 0,
    round: Boolean = false,
    useScaleFit: Boolean = false,
    cornerRadius: Int = 0,
    topLeftRadius: Int = 0,
    topRightRadius: Int = 0,
    bottomRightRadius: Int = 0,
    bottomLeftRadius: Int = 0,
    crossFade: Boolean = false,
    applyBlur: Boolean = false,
    preserveGifAnimation: Boolean = true
) {
    // A null or whitespace-only string skips the request; the loading resource, if positive, is
    // loaded instead so the view still shows something.
    if (res == null || (res is String && res.trim().isEmpty())) {
        if (loadingRes > 0) loadImgSimple(loadingRes, round)
        return
    }
    try {
        // Radii are given in dp and multiplied by density to get pixels, e.g. cornerRadius 8 at
        // density 2.75 becomes 22f on each corner.
        val density = resources.displayMetrics.density

        val imageLoader = SingletonImageLoader.get(context)
        val request = ImageRequest.Builder(context)
            .data(res)
            .target(this).also { builder ->
                builder.allowConversionToBitmap(!(res.toString().contains("gif") && preserveGifAnimation))
                if (loadingRes > 0) builder.placeholder(loadingRes).error(loadingRes)
                    .fallback(loadingRes)
                // FILL scale is requested only when the view is not already CENTER_CROP.
                if (useScaleFit && scaleType != ImageView.ScaleType.CENTER_CROP) builder.scale(Scale.FILL)
                val transformations = mutableListOf<Transformation>()
                // At most one shape is chosen: round wins over cornerRadius, which wins over
                // per-corner radii; per-corner radii apply when their sum is positive.
                when {
                    round -> {
                        transformations.add(CircleCropTransformation())
                    }

                    cornerRadius > 0 -> {
                        transformations.add(
                            RoundedCornersTransformation(
                                cornerRadius * density, cornerRadius * density,
                                cornerRadius * density, cornerRadius * density
                            )
                        )
                    }

                    topLeftRadius + topRightRadius + bottomRightRadius + bottomLeftRadius > 0 -> {
                        transformations.add(
                            RoundedCornersTransformation(
                                topLeftRadius * density,
                                topRightRadius * density,
                                bottomRightRadius * density,
                                bottomLeftRadius * density
                            )
                        )
                    }
                }
                // Blur is appended after the shape transformation, so it is applied in list order
                // to the already cropped image.
                if (applyBlur) transformations.add(BlurTransformation())
                builder.transformations(transformations)
                builder.crossfade(crossFade)
            }.build()

        imageLoader.enqueue(request)
    } catch (e: Exception) {
        Log.w(TAG, "loadImg failed: ${e.message}")
        if (loadingRes > 0) loadImgSimple(loadingRes, round)
    }
}

/**
 * 加载图片-简化版
 * @param res 图片资源类型 可以是Int，Drawable，Bitmap，URL，Uri和File
 * @param round 是否设置圆形裁剪
 **/
fun ImageView.loadImgSimple(res: Any?, round: Boolean = false) {
    // Unlike loadImg, a blank string is not filtered here and goes to Coil as data.
    if (res == null) return
    try {
        val imageLoader = SingletonImageLoader.get(context)
        val request = ImageRequest.Builder(context)
            .data(res)
            .target(this)
            .also { builder ->
                // 应用圆形裁剪变换
                if (round) {
                    builder.transformations(CircleCropTransformation())
                }
            }
            .build()

        imageLoader.enqueue(request)
    } catch (e: Exception) {
        Log.w(TAG, "loadImgSimple failed: ${e.message}")
    }
}

/** loadImg with the circle crop named as some callers name it. */
fun ImageView.loadImg(res: Any?, circle: Boolean) = loadImg(res, round = circle)
