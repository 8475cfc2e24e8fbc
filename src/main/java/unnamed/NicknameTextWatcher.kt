package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.dorvetor.qyty.databinding.ActivityProfileEditBinding
import com.dorvetor.qyty.ui.mine.ProfileEditActivity

class NicknameTextWatcher(val activity: ProfileEditActivity, val binding: ActivityProfileEditBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = activity.updateNicknameCounter(binding)
}
