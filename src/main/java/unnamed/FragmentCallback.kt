package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorvetor.qyty.ui.database.DatabasePageFragment

/** Re-applies the data page's status bar style whenever one of its child pages resumes. */
class FragmentCallback(private val page: DatabasePageFragment) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = page.applyStatusBarStyle()
}
