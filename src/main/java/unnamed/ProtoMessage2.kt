/*
 * Picks which update dialog to show and routes team taps to a sport-specific detail screen, all
 * through static companion functions. showUpdateDialog checks three cases in fixed order: an
 * installed other app, then a store URL opened in the browser, then an in-app download. Each case
 * returns once it shows its dialog. A forced update makes the dialog non-cancelable and hides its
 * close control. startTeamDetail sends basketball to its own activity and every other sport to
 * TeamDetailActivity through intent extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.database.TeamDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.utils.AppStoreUtils
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.view.CommonDialogShowUtils

abstract class ProtoMessage2 {
	companion object {
		@JvmStatic
		fun showUpdateDialog(context: Context, info: UpdateInfo) {
			if (!info.hasUpdate) return

			// A null or blank target falls back to this app's own package, which the check below
			// rejects, so without a target the cross-package case never runs.
			val targetPackage = info.targetPackage.takeIf { !StringUtils.isNullOrBlank(it) } ?: "com.dorvetor.qytyxm"
			val targetAppName = info.targetAppName.takeIf { !StringUtils.isNullOrBlank(it) }
				?: context.getString(R.string.update_target_app_default)
			val titleText = context.getString(R.string.update_dialog_title, info.versionName)
			// The same flag drives both cancelable and showClose in every dialog, so a forced
			// update leaves only the confirm action.
			val isCancelable = !info.forceUpdate
			val confirmText = context.getString(R.string.update_confirm_button)

			// This case runs only when the target is another package already on the device; the
			// runnable gets that package, its display name and code 3.
			if (!StringUtils.isNullOrBlank(targetPackage) && targetPackage != "com.dorvetor.qytyxm" && AppStoreUtils.isPackageInstalled(
					context,
					targetPackage
				)
			) {
				val resolvedMsg = info.updateMsg.takeIf { !StringUtils.isNullOrBlank(it) }
					?: context.getString(R.string.update_cross_package_installed, targetAppName)

				CommonDialogShowUtils.showConfirmDialog(
					context,
					titleText,
					resolvedMsg,
					MultiActionRunnable(context, targetPackage, targetAppName, 3),
					cancelable = isCancelable,
					showClose = isCancelable,
					confirmText = confirmText
				)
				return
			}

			// Target-specific URLs win whenever they are non-blank; otherwise the generic storeUrl
			// and downloadUrl are used.
			val resolvedStoreUrl =
				if (!StringUtils.isNullOrBlank(info.targetStoreUrl)) info.targetStoreUrl else info.storeUrl
			val resolvedDownloadUrl =
				if (!StringUtils.isNullOrBlank(info.targetDownloadUrl)) info.targetDownloadUrl else info.downloadUrl
			if (!StringUtils.isNullOrBlank(resolvedStoreUrl)) {
				val fullStoreUrl = UrlUtils.fullUrl(resolvedStoreUrl!!)
				val resolvedMsg = info.updateMsg.takeIf { !StringUtils.isNullOrBlank(it) }
					?: context.getString(R.string.update_browser_download_content)

				CommonDialogShowUtils.showConfirmDialog(
					context,
					titleText,
					resolvedMsg,
					{ AppStoreUtils.openBrowser(context, fullStoreUrl) },
					cancelable = isCancelable,
					showClose = isCancelable,
					confirmText = confirmText
				)
				return
			}

			val fullDownloadUrl = UrlUtils.fullUrl(resolvedDownloadUrl!!)
			// The check runs on the expanded URL from fullUrl; a blank result shows a toast and no
			// dialog.
			if (StringUtils.isNullOrBlank(fullDownloadUrl)) {
				showToast(context.getString(R.string.update_no_download_url))
				return
			}

			val resolvedMsg = info.updateMsg.takeIf { !StringUtils.isNullOrBlank(it) }
				?: context.getString(R.string.update_app_download_content)
			CommonDialogShowUtils.showConfirmDialog(
				context,
				titleText,
				resolvedMsg,
				MultiActionRunnable(context, fullDownloadUrl, info, 4),
				cancelable = isCancelable,
				showClose = isCancelable,
				confirmText = confirmText
			)
		}


		@JvmStatic
		fun startTeamDetail(
			context: Context,
			teamId: Int,
			teamName: String,
			teamLogo: String,
			sport: String,
			competitionId: Int
		) {
			// The comparison is exact and case-sensitive, so "Basketball" takes the generic path.
			if (sport == "basketball") {
				com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity.start(context, teamName, teamId, competitionId, teamLogo)
			} else {
				// Tracking is recorded only on this path, before the activity starts.
				TrackingEvents.track(teamId, competitionId, sport, teamName, "TeamDetailActivity.start")
				val intent = Intent(context, TeamDetailActivity::class.java).apply {
					putExtra("team_id", teamId)
					putExtra("team_name", teamName)
					putExtra("team_logo", teamLogo)
					putExtra("sport", sport)
					putExtra("competition_id", competitionId)
				}
				context.startActivity(intent)

			}
		}
	}
}
