package unnamed

import android.widget.CompoundButton
import com.dorvetor.qyty.data.MatchDisplaySettingStore
import com.dorvetor.qyty.databinding.ActivityMatchSettingBinding
import com.dorvetor.qyty.ui.event.MatchSettingActivity

/** The goal alert switch: stores the choice and dims and disables the alert options while it is off. */
class SwitchCheckListener(private val activity: MatchSettingActivity, private val binding: ActivityMatchSettingBinding) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        MatchDisplaySettingStore.INSTANCE.goalAlertEnabled = checked
        binding.layoutGoalAlertOptions.alpha = if (checked) 1f else 0.45f
        MatchSettingActivity.setViewTreeEnabled(binding.layoutGoalAlertOptions, checked)
    }
}
