/*
 * Sets up the avatar option list with one row type. Each bind reads the row's option, frames it
 * when it equals the activity's current selection, loads its image and wires a tap that runs
 * ClickActionLambda kind 10 with that option.
 */
package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.ui.mine.ProfileEditActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg

/** Avatar picker rows: the selected option is framed, a tap selects it (ClickActionLambda's profile image branch). */
class GenericChangeCallback(val activity: ProfileEditActivity, val list: RecyclerView, val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, rv: RecyclerView) {
        adapter.addType<ProfileImageOption>(R.layout.item_avatar_option)
        adapter.onBind {
            val option = getModel<ProfileImageOption>()
            // The frame follows equals against selectedImageOption, so only rows bound after the
            // selection changes show the new frame.
            itemView.setBackgroundResource(if (option == activity.selectedImageOption) R.drawable.bg_detail_chip_selected else R.drawable.bg_avatar_action_btn)
            // ic_logo is the placeholder.
            findView<ImageView>(R.id.ivAvatar).loadImg(UrlUtils.fullUrl(option.url), R.mipmap.ic_logo, true)
            // The listener captures this bind's option, so a recycled row acts on the option it
            // now shows.
            itemView.click { ClickActionLambda(activity, option, list, 10).invoke(null) }
        }
    }
}
