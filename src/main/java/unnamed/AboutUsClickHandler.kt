/*
 * Performs one of four about-screen actions, chosen by kind, either by writing into the activity's
 * binding or by starting activities from it.
 */
package unnamed

import android.content.Intent
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.mine.AboutUsActivity
import com.dorvetor.tybase.model.AppConfig

/** About-us callbacks: 0 shows the config's app, company, ICP and licence texts, 1 back, 2 user agreement, 3 privacy policy. */
class AboutUsClickHandler(val activity: AboutUsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val a = activity
        when (kind) {
            // A null config leaves the four texts unchanged, and a p1 that is not an AppConfig
            // throws ClassCastException.
            0 -> (p1 as AppConfig?)?.let {
                a.binding.tvAboutAppName.text = it.about_app_name
                a.binding.tvAboutCompany.text = it.about_company_name
                a.binding.tvAboutIcp.text = it.about_icp_no
                a.binding.tvAboutLicense.text = it.about_license_no
            }
            1 -> a.finish()
            // LocalWebActivity receives a title and an asset file name as extras. Every kind other
            // than 0, 1 and 2 opens the privacy page.
            2 -> a.startActivity(Intent(a, LocalWebActivity::class.java).putExtra("extra_title", "用户协议").putExtra("extra_asset_path", "user-agreement.html"))
            else -> a.startActivity(Intent(a, LocalWebActivity::class.java).putExtra("extra_title", "隐私政策").putExtra("extra_asset_path", "privacy-policy.html"))
        }
    }
}
