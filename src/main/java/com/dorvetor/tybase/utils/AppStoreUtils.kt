/*
 * Opens app stores, browsers and other installed apps through implicit intents, and downloads and
 * installs update APKs. downloadAndInstall runs the update path: it reuses or fetches a file in
 * the public Downloads folder, checks it with isSignedLikeSelf and hands it to installApk through
 * a FileProvider URI. Store opening gets a channel key from getDeviceChannel and builds an intent
 * with createStoreIntent. If that fails, it tries a web page and then shows a toast. Intent
 * failures are caught and reported as false or a toast rather than thrown.
 */
package com.dorvetor.tybase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File

/**
 * 应用商店跳转、浏览器打开及更新包下载安装工具
 */
object AppStoreUtils {

    // ==================== 下载更新 ====================

    /**
     * 下载 APK 并自动安装
     * @param context 上下文
     * @param downloadUrl 下载地址
     * @param versionName 版本号，用于生成下载文件名（如 "1.2.3"）
     */
    fun downloadAndInstall(
        context: Context, downloadUrl: String,
        versionName: String,
    ) {
        // The file name depends only on versionName, so a repeat call for the same version finds
        // the earlier download, e.g. "1.2.3" gives update_v1.2.3.apk.
        val apkFileName = "update_v${versionName}.apk"
        val localFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            apkFileName
        )
        if (localFile.exists() && localFile.isFile && localFile.length() > 0L &&
            isSignedLikeSelf(context, localFile)
        ) {
            showToast("检测到已下载更新包，正在安装")
            installApk(context, localFile)
            return
        }
        // Anything else at that path, such as an empty file or one that fails the signer check, is
        // removed before downloading again.
        if (localFile.exists()) {
            localFile.delete()
        }

        // The completion callback checks the file at the same localFile path again. Nothing is
        // installed unless the file carries this app's package name and signer, and a failing file
        // is deleted.
        SystemDownloadUtil.download(
            context = context,
            url = downloadUrl,
            fileName = apkFileName,
            onComplete = {
                if (isSignedLikeSelf(context, localFile)) {
                    installApk(context, localFile)
                } else {
                    localFile.delete()
                    showToast("安装包校验失败")
                }
            }
        )
    }

    /**
     * 校验安装包与当前应用包名一致且签名相同
     */
    private fun isSignedLikeSelf(context: Context, apkFile: File): Boolean {
        val pm = context.packageManager
        return try {
            // From API 28, signing certificates are compared. With several signers, the current
            // signer sets must be equal. With one signer, any certificate in the archive's
            // rotation history may match an installed signer. Below 28, the legacy signature
            // arrays must be non-empty and equal as sets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val flags = PackageManager.GET_SIGNING_CERTIFICATES
                val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, flags) ?: return false
                // The package name is checked first, so an APK of another app is rejected even if
                // it is signed with the same key.
                if (archive.packageName != context.packageName) return false
                val archiveInfo = archive.signingInfo ?: return false
                val installed = pm.getPackageInfo(context.packageName, flags).signingInfo
                    ?: return false
                val installedSigners = installed.apkContentsSigners?.toSet() ?: return false
                if (archiveInfo.hasMultipleSigners()) {
                    archiveInfo.apkContentsSigners?.toSet() == installedSigners
                } else {
                    archiveInfo.signingCertificateHistory?.any { it in installedSigners } == true
                }
            } else {
                @Suppress("DEPRECATION")
                val flags = PackageManager.GET_SIGNATURES
                val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, flags) ?: return false
                if (archive.packageName != context.packageName) return false
                @Suppress("DEPRECATION")
                val archiveSigners = archive.signatures?.toSet() ?: return false
                @Suppress("DEPRECATION")
                val installedSigners = pm.getPackageInfo(context.packageName, flags).signatures?.toSet()
                    ?: return false
                archiveSigners.isNotEmpty() && archiveSigners == installedSigners
            }
        } catch (_: Exception) {
            // Parse or lookup errors count as a failed check, so a corrupt or partial file is
            // treated like one with a foreign signer.
            false
        }
    }

    fun installApk(context: Context, localFile: File) {
        if (!localFile.exists()) {
            showToast("安装包不存在")
            return
        }
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared as packageName.fileprovider whose
            // paths cover the file's folder. This call sits outside the try, so a mismatch throws
            // to the caller.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                localFile
            )
            setDataAndType(uri, "application/vnd.android.package-archive")
        }
        try {
            context.startActivity(installIntent)
        } catch (e: Exception) {
            showToast("安装失败，请手动安装")
        }
    }

    /**
     * Matching uses substrings of the lower-cased manufacturer, and several brands share one key.
     * Unknown makers give "", which canOpenStore treats as no store.
     */
    fun getDeviceChannel(): String {
        return when {
            Build.MANUFACTURER.lowercase().contains("xiaomi") ||
                    Build.MANUFACTURER.lowercase().contains("redmi") -> "xiaomi"

            Build.MANUFACTURER.lowercase().contains("honor") -> "honor"

            Build.MANUFACTURER.lowercase().contains("oppo") ||
                    Build.MANUFACTURER.lowercase().contains("oneplus") ||
                    Build.MANUFACTURER.lowercase().contains("realme") -> "oppo"

            Build.MANUFACTURER.lowercase().contains("vivo") ||
                    Build.MANUFACTURER.lowercase().contains("iqoo") -> "vivo"

            else -> ""
        }
    }

    fun openAppStore(context: Context, channel: String, packageName: String = "", url: String = "") {
        val targetPackage = packageName.ifBlank { context.packageName }
        // A non-blank url is used first. Otherwise the channel intent is used, and if it fails,
        // the step below builds and starts that same intent a second time.
        val intent = if (url.isNotBlank()) {
            // 优先使用传入的 URL
            Intent(Intent.ACTION_VIEW, url.toUri())
        } else {
            // url 为空时回退到按 channel 构建链接
            createStoreIntent(context, channel, targetPackage)
        }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return
            } catch (_: Exception) {
                // 继续执行回退链路
            }
        val storeIntent = createStoreIntent(context, channel, targetPackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Only when the store intent also fails is a web page for the package tried, and after
        // that a toast.
        if (runCatching { context.startActivity(storeIntent) }.isFailure) {
            val fallbackUrl = "https://www.coolapk.com/apk/$targetPackage"
            val webFallback = Intent(
                Intent.ACTION_VIEW,
                fallbackUrl.toUri()
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (runCatching { context.startActivity(webFallback) }.isFailure) {
                showToast("无法打开应用商店")
            }
        }
    }

    fun canOpenStore(channel: String): Boolean {
        val deviceChannel = getDeviceChannel()
        // An empty device channel never matches, even when channel is also empty.
        return deviceChannel.isNotBlank() && deviceChannel == channel
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        if (packageName.isBlank()) return false
        if (packageName == context.packageName) return true
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Exception) {
            // If the package lookup throws, a resolvable launch intent still counts as installed.
            context.packageManager.getLaunchIntentForPackage(packageName) != null
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openInstalledApp(context: Context, packageName: String): Boolean {
        if (packageName.isBlank()) return false
        // When the package declares no launch intent, a MAIN/LAUNCHER intent limited to that
        // package is tried. The result is false when startActivity throws.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setPackage(packageName)
            }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(launchIntent)
            true
        } catch (_: Exception) {
            false
        }
    }

    fun openBrowser(context: Context, url: String): Boolean {
        val targetUrl = normalizeWebUrl(url)
        if (targetUrl.isBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, targetUrl.toUri()).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun createStoreIntent(context: Context, channel: String, packageName: String): Intent {
        return when (channel) {
            "xiaomi" -> Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()).apply {
                setPackage("com.xiaomi.market")
            }

            "oppo" -> Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()).apply {
                // For this key, the first store package is used when it is installed, and
                // otherwise the second.
                val market = if (isAppInstalled(context, "com.heytap.market")) {
                    "com.heytap.market"
                } else {
                    "com.oppo.market"
                }
                setPackage(market)
            }

            "vivo" -> Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()).apply {
                setPackage("com.bbk.appstore")
            }

            "honor" -> Intent(Intent.ACTION_VIEW, "appmarket://details?id=$packageName".toUri()).apply {
                setPackage("com.hihonor.appmarket")
            }

            else -> Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
        }
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun normalizeWebUrl(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isBlank()) return ""
        return when {
            trimmed.startsWith("http://", ignoreCase = true) ||
                trimmed.startsWith("https://", ignoreCase = true) -> trimmed
            trimmed.startsWith("//") -> "https:$trimmed"
            else -> "https://$trimmed"
        }
    }
}
