package unnamed

import android.widget.CompoundButton
import com.dorvetor.qyty.data.LiveFloatSettingStore
import com.dorvetor.qyty.databinding.ActivityMineSettingBinding
import com.dorvetor.qyty.ui.mine.MineSettingActivity

/** The settings' float-play switch: stores the choice and shows the overlay-permission hint when it is on without the permission. */
class MineSettingCheckListener(val binding: ActivityMineSettingBinding, val activity: MineSettingActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        LiveFloatSettingStore.INSTANCE.enableFloatOnExit = isChecked
        activity.updateFloatPlayHint(isChecked)
    }
}
