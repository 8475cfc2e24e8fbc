/*
 * An extension that loads UrlUtils.fullUrl(url) into this image view through loadImg, passing
 * R.mipmap.ic_logo.
 */
package unnamed

import androidx.appcompat.widget.AppCompatImageView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.loadImg

fun AppCompatImageView.loadAvatar(url: String, name: String) = loadImg(UrlUtils.fullUrl(url), R.mipmap.ic_logo, true)
