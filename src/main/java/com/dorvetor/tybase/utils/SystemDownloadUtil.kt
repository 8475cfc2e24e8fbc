/*
 * Starts downloads through Android's DownloadManager into the public Downloads directory and, when
 * a callback is given, waits for the matching completion broadcast. The receiver lives on the
 * application context and is removed when its download ID arrives or by a delayed main-thread task
 * after ten minutes, whichever comes first. The path helpers rebuild the same Downloads/fileName
 * location to check whether a file is there.
 */
package com.dorvetor.tybase.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.io.File

object SystemDownloadUtil {
    /**
     * 简单下载文件
     * 
     * @param context 上下文
     * @param url 文件下载地址
     * @param fileName 文件名（包含扩展名）
     * @param onComplete 下载完成后的回调（在主线程执行）
     */
    @JvmStatic
    fun download(context: Context, url: String?, fileName: String?, onComplete: Runnable? = null) {
        // An exception from building or enqueuing, e.g. a url without an http or https scheme, is
        // printed and shown as a toast, and nothing is enqueued.
        try {
            // 1. 创建下载请求
            val request = DownloadManager.Request(url?.let { Uri.parse(it) })
            
            // 2. 设置通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(fileName) // 设置通知栏标题
            request.setDescription("正在下载文件...") // 设置通知栏描述
            
            // 3. 设置允许下载的网络类型（移动网络和WiFi）
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            
            // 4. 设置下载路径（公共下载目录）
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
            
            // 5. 获取DownloadManager并开始下载
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            if (downloadManager != null) {
                // The returned ID is what the receiver compares against EXTRA_DOWNLOAD_ID, since
                // the completion broadcast arrives for other downloads too.
                val downloadId = downloadManager.enqueue(request)
                
                showToast("已开始下载，请查看通知栏")
                
                // 注册下载完成监听器
                if (onComplete != null) {
                    // The application context holds the receiver so it outlives the caller, e.g.
                    // an activity that finishes before the download ends.
                    val applicationContext = context.applicationContext
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(c: Context, intent: Intent) {
                            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                            if (id == downloadId) {
                                // Unregistering before running the callback keeps it from running
                                // twice for the same download.
                                safeUnregister(applicationContext, this)
                                onComplete.run()
                            }
                        }
                    }
                    val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The completion broadcast is sent by the system download service, so the
                        // receiver is registered as exported on every API level.
                        applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                    } else {
                        @Suppress("UnspecifiedRegisterReceiverFlag")
                        ContextCompat.registerReceiver(
                            applicationContext,
                            receiver,
                            filter,
                            ContextCompat.RECEIVER_EXPORTED
                        )
                    }
                    // 兜底：最长 10 分钟后移除，避免极端未收到广播导致的持久引用
                    Handler(Looper.getMainLooper()).postDelayed(
                        { safeUnregister(applicationContext, receiver) },
                        10 * 60 * 1000L
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("下载失败: ${e.message}")
        }
    }

    /**
     * 简单下载文件
     * 
     * @param context 上下文
     * @param url 文件下载地址
     * @param fileName 文件名（包含扩展名）
     */
    @JvmStatic
    fun download(context: Context, url: String?, fileName: String?) {
        download(context, url, fileName, null)
    }

    /**
     * Called by both the receiver and the timeout; whichever runs second hits an already removed
     * receiver, and that exception is ignored.
     */
    private fun safeUnregister(context: Context, receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    /**
     * 检查文件是否已下载
     * 
     * @param fileName 文件名
     * @return 如果文件存在返回true，否则返回false
     */
    @JvmStatic
    fun isFileDownload(fileName: String?): Boolean {
        val filePath = getDownloadedFilePath(fileName) ?: return false
        val file = File(filePath)
        return file.exists()
    }

    /**
     * 获取已下载文件的路径
     * 
     * @param fileName 文件名
     * @return 文件完整路径，如果文件名为空返回null
     */
    @JvmStatic
    fun getDownloadedFilePath(fileName: String?): String? {
        // A null or empty name yields null, which isFileDownload reports as not downloaded.
        if (fileName.isNullOrEmpty()) {
            return null
        }
        
        // 获取公共下载目录
        val downloadDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        
        // The path is built from the name alone, so its existence does not show that
        // DownloadManager wrote it.
        val file = File(downloadDir, fileName)
        return file.absolutePath
    }
}
