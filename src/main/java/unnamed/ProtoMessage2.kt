package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.EdgeEffect
import com.dorvetor.qyty.ui.database.TeamDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.utils.AppStoreUtils
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.view.CommonDialogShowUtils
import com.xiaomi.push.service.XMPushService
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

abstract class ProtoMessage2 {
	@Throws(IOException::class)
	abstract fun writeTo(output: ByteOutput)

	abstract fun mergeFrom(input: ByteInput): ProtoMessage2

	abstract fun getSerializedSize(): Int

	abstract fun computeSize(): Int

	abstract fun sizeOf(value: TaskExecutor2): Int

	fun writeToBytes(data: ByteArray, offset: Int, length: Int) {
		try {
			val stream = ByteOutput().apply {
				this.byteBuffer = null
				this.bytes = data
				this.position = offset
				this.limit = offset + length
			}
			writeTo(stream)
			// writeTo must fill exactly [offset, offset + length). Leftover space means
			// computeSize and writeTo disagree.
			if (stream.limit - stream.position != 0) {
				throw IllegalStateException("Did not write as much data as expected.")
			}
		} catch (ignored: IOException) {
			ThrowHelper.throwRuntimeMessage("Serializing to a byte array threw an IOException (should never happen).")
		}
	}

	fun toByteArray(): ByteArray {
		// The buffer is sized by computeSize, so writeToBytes fails if writeTo writes any other
		// amount.
		val result = ByteArray(this@ProtoMessage2.computeSize())
		this@ProtoMessage2.writeToBytes(result, 0, result.size)
		return result
	}

	fun mergeFromBytes(offset: Int, length: Int, data: ByteArray) {
		try {
			ByteInput(data, offset, length).apply {
				mergeFrom(this)
				// A nonzero lastTag means parsing stopped at an end-group tag instead of the end
				// of the data.
				if (this.lastTag != 0) {
					throw InvalidMessageException("Protocol message end-group tag did not match expected tag.")
				}
			}
		} catch (err: InvalidMessageException) {
			throw err
		} catch (ignored: IOException) {
			ThrowHelper.throwRuntimeMessage("Reading from a byte array threw an IOException (should never happen).")
		}
	}

	companion object {
		@JvmField
		val interpolatorNames: Array<String> = arrayOf("standard", "accelerate", "decelerate", "linear")

		@JvmField
		val lock = Any()

		@JvmField
		var cacheInitialized = false

		@JvmField
		var oldestModified: Long = 0L

		@JvmField
		var cacheSize: Long = 0L

		@JvmStatic
		fun showUpdateDialog(context: Context, info: UpdateInfo) {
			if (!info.hasUpdate) return

			val targetPackage = info.targetPackage.takeIf { !StringUtils.isNullOrBlank(it) } ?: "com.dorvetor.qytyxm"
			val targetAppName = info.targetAppName.takeIf { !StringUtils.isNullOrBlank(it) }
				?: context.getString(R.string.update_target_app_default)
			val titleText = context.getString(R.string.update_dialog_title, info.versionName)
			// A forced update removes the cancel button, back-cancel and touch-outside dismissal.
			val isCancelable = !info.forceUpdate
			val confirmText = context.getString(R.string.update_confirm_button)

			// Update order: open an installed companion package, else a store URL, else a direct
			// download. This app's own package never counts as the companion.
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
					ConfirmAction(context, targetPackage, targetAppName, 3),
					cancelable = isCancelable,
					canceledOnTouchOutside = isCancelable,
					showCancel = isCancelable,
					confirmText = confirmText
				)
				return
			}

			// URLs for the target app take precedence over this app's own.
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
					UrlAction(context, fullStoreUrl, 2),
					cancelable = isCancelable,
					canceledOnTouchOutside = isCancelable,
					showCancel = isCancelable,
					confirmText = confirmText
				)
				return
			}

			// Reaching here with no store URL requires a download URL; the !! throws when both are
			// null.
			val fullDownloadUrl = UrlUtils.fullUrl(resolvedDownloadUrl!!)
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
				ConfirmAction(context, fullDownloadUrl, info, 4),
				cancelable = isCancelable,
				canceledOnTouchOutside = isCancelable,
				showCancel = isCancelable,
				confirmText = confirmText
			)
		}

		@JvmStatic
		fun <T> copyOf(iterable: Iterable<T>): ValueHolder {
			@Suppress("UNCHECKED_CAST")
			val sorted: ImmutableList<T> = when (iterable) {
				is Collection<T> -> {
					ImmutableList.copyOf(iterable)
				}

				else -> {
					val iterator = iterable.iterator()
					when {
						// Empty input shares the single EMPTY instance, and one element uses the
						// singleton form. Only longer iterables go through the builder.
						!iterator.hasNext() -> ArrayImmutableList.EMPTY as ImmutableList<T>
						else -> {
							var next = iterator.next()
							when {
								!iterator.hasNext() -> ImmutableList.of(next)
								else -> {
									val builder = ImmutableListBuilder<T>(4)
									builder.add(next)
									while (iterator.hasNext()) {
										next = iterator.next()
										builder.add(next)
									}
									builder.build()
								}
							}
						}
					}
				}
			}
			return ValueHolder(7, sorted)
		}

		@JvmStatic
		fun transform(input: ListenableResult, function: ResultFunction): TransformFuture {
			val future = TransformFuture()
			future.input = input
			future.function = function
			// The direct executor runs the function on whichever thread completes the input.
			input.addListener(future, DirectExecutor.INSTANCE)
			return future
		}

		@JvmStatic
		fun addCallback(future: ListenableResult, callback: ResultCallback, executor: Executor) {
			future.addListener(CallbackListener(future, callback, 0), executor)
		}

		@JvmStatic
		fun calculateInSampleSize(context: Context, inputStream: InputStream?): Int {
			val options = BitmapFactory.Options()
			options.inJustDecodeBounds = true
			BitmapFactory.decodeStream(inputStream, null, options)
			// Bounds decoding reports -1 when the stream is not a readable image; decoding then
			// uses no subsampling.
			if (options.outWidth == -1 || options.outHeight == -1) {
				AppLogger.log("decode dimension failed for bitmap.")
				return 1
			}
			val dimens = 48
			val density = 160.0f
			val densityDpi = context.resources.displayMetrics.densityDpi
			// 48 dp in pixels. At densityDpi 480 this is 144 px, so a 600x400 image gets
			// min(600/144, 400/144) = min(4, 2) = 2.
			val referenceDimenPx = Math.round(densityDpi.toFloat() / density * dimens.toFloat())
			val isInsampleSizeEnough =
				options.outWidth > referenceDimenPx && options.outHeight > referenceDimenPx
			// Subsampling applies only when both sides exceed the reference size.
			if (!isInsampleSizeEnough) {
				return 1
			}
			val widthRatio = options.outWidth / referenceDimenPx
			val heightRatio = options.outHeight / referenceDimenPx
			return Math.min(widthRatio, heightRatio)
		}

		@JvmStatic
		fun downloadBitmap(
			url: String,
			onlySizeLimitedAvatar: Boolean
		): PreLoginPriorityQueue? {
			var urlConnection: HttpURLConnection? = null
			var inputStream: InputStream? = null
			try {
				val uri = URL(url)
				urlConnection = uri.openConnection() as HttpURLConnection
				// Connect times out after 8 s and reads after 20 s; a timeout is logged and ends
				// in a null result.
				urlConnection.connectTimeout = 8000
				urlConnection.readTimeout = 20000
				urlConnection.setRequestProperty(
					"User-agent",
					"Mozilla/5.0 (Linux; U;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/71.0.3578.141 Mobile Safari/537.36 XiaoMi/MiuiBrowser"
				)
				urlConnection.connect()
				val contentLength = urlConnection.contentLength
				// contentLength is -1 when the server sends no length, so this early check only
				// rejects declared sizes over 100 KiB.
				if (onlySizeLimitedAvatar && contentLength > 100 * 1024) {
					AppLogger.log(
						"Bitmap size is too big, max size is ${100 * 1024}  contentLen size is $contentLength from url ${
							LazyFactory.toLogString(
								url
							)
						}"
					)
					return null
				}
				val responseCode = urlConnection.responseCode
				if (responseCode != HttpURLConnection.HTTP_OK) {
					AppLogger.log("Invalid Http Response Code $responseCode received")
					return null
				}

				// The read loop stops once maxLength is used up, even when no content length was
				// sent. leftLength can go below zero by up to one buffer (1023 bytes).
				val inBytes = 1024
				val maxLength = if (onlySizeLimitedAvatar) {
					100 * 1024
				} else {
					2000 * 1024
				}
				var leftLength = maxLength
				inputStream = urlConnection.inputStream
				val outputStream = ByteArrayOutputStream()
				val buffer = ByteArray(inBytes)
				var bytesRead = 0
				while (leftLength > 0 && inputStream.read(buffer, 0, inBytes)
						.also { bytesRead = it } != -1
				) {
					leftLength -= bytesRead
					outputStream.write(buffer, 0, bytesRead)
				}
				// An exhausted budget yields a result with null data, so loadBitmap records the
				// size but decodes and saves nothing.
				if (leftLength <= 0) {
					AppLogger.log("length 102400 exhausted.")
					return PreLoginPriorityQueue(null, 102400, 4)
				}
				val resultBytes = outputStream.toByteArray()
				return PreLoginPriorityQueue(resultBytes, resultBytes.size, 4)
			} catch (err: SocketTimeoutException) {
				AppLogger.warn("Connect timeout to $url")
			} catch (err: IOException) {
				AppLogger.error(err)
			} finally {
				CacheDirs.closeQuietly(inputStream)
				urlConnection?.disconnect()
			}
			return null
		}

		@JvmStatic
		fun loadBitmap(context: Context, url: String, sizeLimited: Boolean): BitmapResult {
			val result = BitmapResult(1)
			var stream: ByteArrayInputStream? = null
			result.bitmap = null
			result.size = 0L
			try {
				val cached = loadCachedIcon(context, url)
				if (cached != null) {
					result.bitmap = cached
					return result
				}
				val downloaded = downloadBitmap(url, sizeLimited) ?: return result
				val bytes = downloaded.data as ByteArray?
				result.size = downloaded.length.toLong()
				if (bytes != null) {
					if (sizeLimited) {
						stream = ByteArrayInputStream(bytes)
						// The bounds pass consumes this stream, so the bitmap is decoded again
						// from the byte array.
						val sampleSize = calculateInSampleSize(context, stream)
						val options = BitmapFactory.Options()
						options.inSampleSize = sampleSize
						result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
					} else {
						result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
					}
				}
				saveIcon(context, url, bytes)
			} catch (e: Exception) {
				AppLogger.error(e)
			} finally {
				CacheDirs.closeQuietly(stream)
			}
			return result
		}

		@JvmStatic
		fun decodeUriBitmap(context: Context, uriString: String): Bitmap? {
			val uri = Uri.parse(uriString)
			var stream: InputStream? = null
			var boundsStream: InputStream? = null
			try {
				// The first stream is consumed while reading the bounds, so the bitmap is decoded from a second one.
				boundsStream = context.contentResolver.openInputStream(uri)
				val sampleSize = calculateInSampleSize(context, boundsStream)
				stream = context.contentResolver.openInputStream(uri)
				val options = BitmapFactory.Options()
				options.inSampleSize = sampleSize
				return BitmapFactory.decodeStream(stream, null, options)
			} catch (e: IOException) {
				AppLogger.error(e)
			} finally {
				CacheDirs.closeQuietly(stream)
				CacheDirs.closeQuietly(boundsStream)
			}
			return null
		}

		@JvmStatic
		fun buildPacket(account: PushAccount, container: PushContainer): PushBlob? {
			try {
				val packet = PushBlob()
				packet.setChannel(5)
				packet.setFrom(account.accountId)
				val metaInfo = container.metaInfo
				val extra = metaInfo?.extra
				// The traffic source package in the meta extras takes precedence; without it the
				// container's own package is used.
				var sourcePackage = extra?.get("ext_traffic_source_pkg")
				if (metaInfo == null || extra == null || TextUtils.isEmpty(sourcePackage)) {
					sourcePackage = container.packageName
				}
				packet.packageName = sourcePackage
				packet.setCommand("SECMSG", "message")
				val accountId = account.accountId
				// accountId must contain '@', or substring throws; only NullPointerException is
				// caught here. Without a '/', indexOf gives -1 and the whole id becomes the
				// resource.
				container.target.userId = accountId.substring(0, accountId.indexOf("@"))
				container.target.resource = accountId.substring(accountId.indexOf("/") + 1)
				packet.setPayload(BasketballRouter.toBytes(container), account.security)
				packet.flags = 1
				AppLogger.log("try send mi push message. packagename:" + container.packageName + " action:" + container.action)
				return packet
			} catch (e: NullPointerException) {
				AppLogger.error(e)
				return null
			}
		}

		@JvmStatic
		fun buildUninstallNotice(packageName: String, appId: String): PushContainer {
			val notice = PushNotice()
			notice.appId = appId
			notice.type = "package uninstalled"
			notice.id = PacketIds.nextId()
			notice.setRequireAck(false)
			return buildContainer(packageName, appId, notice, PushActionType.Notification, true)
		}

		@JvmStatic
		fun buildContainer(
			packageName: String,
			appId: String,
			message: PushMessage,
			action: PushActionType,
			encrypted: Boolean
		): PushContainer {
			val bytes = BasketballRouter.toBytes(message)
			val container = PushContainer()
			val target = PushTarget()
			target.channelId = 5L
			target.userId = "fakeid"
			container.target = target
			container.payload = ByteBuffer.wrap(bytes)
			container.action = action
			container.setEncrypted(encrypted)
			container.packageName = packageName
			container.setRequest(false)
			container.appId = appId
			return container
		}

		@JvmStatic
		fun getIconCacheDir(context: Context): String {
			// Icons are cached under the app cache directory, which the system may clear.
			return context.cacheDir.path + File.separator + "mipush_icon"
		}

		@JvmStatic
		fun getReceivePermission(packageName: String): String {
			return packageName + ".permission.MIPUSH_RECEIVE"
		}

		@JvmStatic
		fun saveIcon(context: Context, url: String, bytes: ByteArray?) {
			if (bytes == null) {
				AppLogger.log("cannot save small icon cause bitmap is null")
				return
			}
			synchronized(ProtoMessage2::class.java) {
				// Totals must be loaded before the thresholds are checked: 60 MiB (62914560 bytes)
				// in size or 14 days (1209600000 ms) since the oldest file was modified.
				initIconCache(context)
				// Trim the cache once it is too large or its oldest file is too old.
				if (cacheSize >= 62914560L || System.currentTimeMillis() - oldestModified >= 1209600000L) {
					try {
						val dir = File(getIconCacheDir(context))
						if (!dir.exists()) {
							AppLogger.log("The pic cache dir do not exists.")
						} else {
							val files = dir.listFiles()
							if (files != null) {
								try {
									if (files.size > 1) {
										Arrays.sort(files, SortComparator(9))
									}
								} catch (e: Throwable) {
									AppLogger.warn("Sort pic cache error: $e")
								}
								// Files are deleted from the last index downwards until at most 30
								// MiB (31457280 bytes) remain and the next file was modified
								// within the last 10 days (864000000 ms). That file's time becomes
								// the new oldestModified.
								var remaining = cacheSize
								var oldest = 0L
								var index = files.size - 1
								while (index >= 0) {
									val file = files[index]
									if (file != null) {
										if (remaining <= 31457280L
											&& System.currentTimeMillis() - file.lastModified() <= 864000000L
										) {
											oldest = file.lastModified()
											break
										}
										remaining -= file.length()
										file.delete()
									}
									index--
								}
								// The running total is only an estimate, so it is clamped at zero.
								// If every file was deleted, oldestModified stays 0 and the next
								// save takes its time from the new file.
								cacheSize = Math.max(remaining, 0L)
								oldestModified = oldest
							} else {
								AppLogger.log("The pic cache file list is null.")
							}
						}
					} catch (e: Throwable) {
						AppLogger.warn("Clear pic cache error: $e")
					}
				}
			}
			var output: BufferedOutputStream? = null
			var fileOutput: FileOutputStream? = null
			try {
				val dir = File(getIconCacheDir(context))
				if (!dir.exists()) {
					dir.mkdirs()
				}
				val file = File(dir, LazyFactory.toCacheFileName(url))
				if (!file.exists()) {
					file.createNewFile()
				}
				fileOutput = FileOutputStream(file)
				output = BufferedOutputStream(fileOutput)
				output.write(bytes)
				output.flush()
				cacheSize += file.length()
				val oldest = oldestModified
				oldestModified = if (oldest <= 0L) {
					file.lastModified()
				} else {
					Math.min(oldest, file.lastModified())
				}
			} catch (e: Exception) {
				AppLogger.warn("Save pic error: $e")
			} finally {
				CacheDirs.closeQuietly(output)
				CacheDirs.closeQuietly(fileOutput)
			}
		}

		@JvmStatic
		@Throws(PushException::class)
		fun sendContainer(service: XMPushService, container: PushContainer) {
			// Stats are recorded before the connection check, so a send that then throws
			// PushException is still counted.
			PushStats.recordUpstream(container.packageName, service.applicationContext, container, -1)
			val connection = service.a_16() ?: throw PushException("try send msg while connection is null.")
			val packet = buildPacket(AccountStore.getAccount(service), container)
			if (packet != null) {
				connection.send(packet)
			}
		}

		@JvmStatic
		@Throws(PushException::class)
		fun sendBytes(service: XMPushService, packageName: String, bytes: ByteArray?) {
			val applicationContext = service.applicationContext
			if (applicationContext != null && bytes != null && bytes.isNotEmpty()) {
				val container = PushContainer()
				try {
					BasketballRouter.fromBytes(container, bytes)
					PushStats.recordUpstream(packageName, applicationContext, container, bytes.size)
				} catch (e: PushDecodeException) {
					AppLogger.log("fail to convert bytes to container")
				}
			}
			val connection = service.a_16() ?: throw PushException("try send msg while connection is null.")
			val container = PushContainer()
			// The bytes are decoded again into a fresh container for sending. If decoding or
			// packet building fails, the sender gets error 70000003.
			val packet = try {
				BasketballRouter.fromBytes(container, bytes)
				buildPacket(AccountStore.getAccount(service), container)
			} catch (e: PushDecodeException) {
				AppLogger.error(e)
				null
			}
			if (packet != null) {
				connection.send(packet)
				return
			}
			PushReplies.replyError(service, packageName, bytes, 70000003, "not a valid message")
		}

		/** Returns the lowercase hex MD5 digest of the text, or null when MD5 is unavailable. */
		@JvmStatic
		fun md5(text: String): String? {
			val digest = try {
				MessageDigest.getInstance("MD5")
			} catch (e: NoSuchAlgorithmException) {
				return null
			}
			val buffer = StringBuffer()
			digest.update(text.toByteArray(Charset.defaultCharset()), 0, text.length)
			val bytes = digest.digest()
			for (b in bytes) {
				// Maps the signed byte to 0..255, and a leading zero keeps each byte at two hex
				// digits.
				val value = (b.toInt() and 0x7f) + (if (b < 0) 128 else 0)
				buffer.append((if (value < 16) "0" else "") + Integer.toHexString(value).lowercase())
			}
			return buffer.toString()
		}

		@JvmStatic
		fun heartbeatKey(key: String): String {
			return "HB_" + key
		}

		@JvmStatic
		fun heartbeatDeadTimeKey(key: String): String {
			return "HB_dead_time_" + key
		}

		@JvmStatic
		fun md5Middle(text: String): String {
			// Characters 8..23 of the 32-character hex digest, 16 in all. Throws when MD5 is
			// unavailable.
			return md5(text)!!.subSequence(8, 24).toString()
		}

		@JvmStatic
		fun loadCachedIcon(context: Context, url: String): Bitmap? {
			return synchronized(ProtoMessage2::class.java) {
				var stream: FileInputStream? = null
				var bitmap: Bitmap? = null
				try {
					val file = File(getIconCacheDir(context), LazyFactory.toCacheFileName(url))
					if (!file.exists()) {
						return null
					}
					// Fourteen days (1209600000 ms), the same age that triggers a trim in
					// saveIcon.
					if (System.currentTimeMillis() - file.lastModified() > 1209600000L) {
						AppLogger.log("The pic cache has expired.")
						return null
					}
					stream = FileInputStream(file)
					bitmap = BitmapFactory.decodeStream(stream)
					// Touching the file on each read makes often-used icons look recent, so they
					// survive trimming and the 14-day expiry.
					file.setLastModified(System.currentTimeMillis())
				} catch (e: Throwable) {
					AppLogger.warn("Load bmp from cache error: $e")
				} finally {
					CacheDirs.closeQuietly(stream)
				}
				bitmap
			}
		}

		@JvmStatic
		fun initIconCache(context: Context) {
			synchronized(ProtoMessage2::class.java) {
				if (cacheInitialized) {
					return
				}
				cacheSize = 0L
				oldestModified = 0L
				try {
					val dir = File(getIconCacheDir(context))
					if (dir.exists()) {
						val files = dir.listFiles()
						if (files != null) {
							for (file in files) {
								cacheSize += file.length()
								val oldest = oldestModified
								oldestModified = if (oldest <= 0L) {
									file.lastModified()
								} else {
									Math.min(oldest, file.lastModified())
								}
							}
						}
					}
				} catch (e: Throwable) {
					AppLogger.warn("Init pic cache error: $e")
				} finally {
					// Set in finally, so the scan runs at most once per process, even if it failed
					// partway and left partial totals.
					cacheInitialized = true
					AppLogger.verbose("Init pic cache finish.")
				}
			}
		}

		@JvmField
		var menuMethodLookedUp = false

		@JvmField
		var onMenuKeyEventMethod: Method? = null

		@JvmField
		var listenerFieldLookedUp = false

		@JvmField
		var onKeyListenerField: Field? = null

		@JvmStatic
		fun dispatchKeyEventCompat(
			fragmentActivity: KeyDispatchComponent?,
			rootView: View?,
			windowCallback: Window.Callback?,
			event: KeyEvent
		): Boolean {
			if (fragmentActivity == null) {
				return false
			}
			// From API 28 the framework handles this dispatch itself. Below it, the Activity and
			// Dialog paths are replayed by hand.
			if (Build.VERSION.SDK_INT >= 28) {
				return fragmentActivity.superDispatchKeyEvent(event)
			}
			if (windowCallback is Activity) {
				val activity = windowCallback
				activity.onUserInteraction()
				val window = activity.window
				if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
					val actionBar = activity.actionBar
					if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
						// The reflective lookup is attempted only once. A failed lookup leaves the
						// method null, and the menu key then falls through to normal dispatch.
						if (!menuMethodLookedUp) {
							try {
								onMenuKeyEventMethod =
									actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
							} catch (ignored: NoSuchMethodException) {
							}
							menuMethodLookedUp = true
						}
						var handled = false
						onMenuKeyEventMethod?.let {
							try {
								val res = it.invoke(actionBar, event)
								if (res != null) handled = res as Boolean
							} catch (ignored: IllegalAccessException) {
							} catch (ignored: InvocationTargetException) {
							}
						}
						if (handled) {
							return true
						}
					}
				}
				// Order: window, then unhandled-key listeners on the decor view, then
				// KeyEvent.dispatch back to the activity.
				return if (window.superDispatchKeyEvent(event)) true else {
					ViewKeyEvents.dispatchBeforeCallback(window.decorView, event) || event.dispatch(
						activity,
						window.decorView?.keyDispatcherState,
						activity
					)
				}
			} else if (windowCallback is Dialog) {
				val dialog = windowCallback
				// The field lookup runs once, like the menu method. Without the field, no dialog
				// key listener is consulted.
				if (!listenerFieldLookedUp) {
					try {
						onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
						onKeyListenerField?.isAccessible = true
					} catch (ignored: NoSuchFieldException) {
					}
					listenerFieldLookedUp = true
				}
				val listener = onKeyListenerField?.let {
					(try {
						it[dialog]
					} catch (ignored: IllegalAccessException) {
						null
					}) as DialogInterface.OnKeyListener?
				}
				return if (listener?.onKey(dialog, event.keyCode, event) == true) true else {
					val window = dialog.window!!
					if (window.superDispatchKeyEvent(event)) true else {
						ViewKeyEvents.dispatchBeforeCallback(window.decorView, event) || event.dispatch(
							dialog,
							window.decorView?.keyDispatcherState,
							dialog
						)
					}
				}
			} else if (rootView != null && ViewKeyEvents.dispatchBeforeCallback(rootView, event)) {
				return true
			}

			return fragmentActivity.superDispatchKeyEvent(event)
		}

		@JvmStatic
		fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
			if (Build.VERSION.SDK_INT >= 28) {
				return false
			}
			var tag = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventTag?

			if (tag == null) {
				tag = UnhandledKeyEventTag().also {
					it.viewsWithListeners = null
					it.capturedKeys = null
					it.lastDispatchedEvent = null
				}
				view.setTag(R.id.tag_unhandled_key_event_manager, tag)
			}

			val lastEvent = tag.lastDispatchedEvent
			// The same event object arriving again is ignored, compared by identity through a weak
			// reference.
			if (lastEvent != null && lastEvent.get() === event) {
				return false
			} else {
				tag.lastDispatchedEvent = WeakReference(event)
			}
			var k: Reference<*>? = null
			if (tag.capturedKeys == null) {
				tag.capturedKeys = SparseArray()
			}
			val components = tag.capturedKeys!!
			// On key up the capture is removed, so the key stops being routed to its receiver once
			// released.
			if (event.action == KeyEvent.ACTION_UP) {
				val keyIndex = components.indexOfKey(event.keyCode)
				if (keyIndex >= 0) {
					k = components.valueAt(keyIndex) as WeakReference<*>
					components.removeAt(keyIndex)
				}
			}
			if (k == null) {
				k = components[event.keyCode] as WeakReference<*>?
			}
			if (k != null) {
				val receiver = k.get() as View?
				if (receiver != null && receiver.isAttachedToWindow) {
					val listeners = receiver.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?

					if (listeners != null) {
						val last = listeners.size - 1
						if (last >= 0) {
							ThrowHelper.throwUnreachable()
							return false
						}
					}
				}
				// A captured key counts as handled even when its receiver is gone or detached.
				return true
			}
			return false
		}

		@JvmStatic
		fun objectsEqual(a: Any?, b: Any?): Boolean {
			// Identity is checked first, so two nulls are equal; otherwise a non-null a decides
			// through equals.
			return a === b || a != null && a == b
		}

		@JvmStatic
		fun getEdgeDistance(edgeEffect: android.widget.EdgeEffect?): Float {
			if (android.os.Build.VERSION.SDK_INT < 31) {
				// Edge distance is only tracked from API 31; earlier versions always report 0.
				return 0f
			}
			return EdgeEffectApi31.getDistance(edgeEffect)
		}

		@JvmStatic
		fun createFailedResult(e: RuntimeException): SettableResult {
			val result = SettableResult()
			result.setException(e)
			return result
		}

		@JvmStatic
		@Throws(ExecutionException::class)
		fun getFutureResult(future: Future<*>): Any? {
			if (future.isDone) {
				return ResultUtils.getDone(future)
			} else {
				// Only done futures are accepted; any other case goes to the illegal-state path.
				CoroutineErrors.throwIllegalState(BasketballRouter.format("Future was expected to be done: %s", future))
			}
			return null
		}

		@JvmStatic
		fun buildBundle(vararg pairs: ValuePair): Bundle {
			val bundle = Bundle(pairs.size)
			for (pair in pairs) {
				val key = pair.first as String?
				val value = pair.second
				bundle.apply {
					when (value) {
						// The key is stored with a null value.
						null -> this.putString(key, null) // Any nullable type will suffice.
						// Scalars
						is Boolean -> this.putBoolean(key, value)

						is Byte -> this.putByte(key, value)

						is Char -> this.putChar(key, value)

						is Double -> this.putDouble(key, value)

						is Float -> this.putFloat(key, value)

						is Int -> this.putInt(key, value)

						is Long -> this.putLong(key, value)

						is Short -> this.putShort(key, value)

						// References

						is Bundle -> this.putBundle(key, value)

						is CharSequence -> this.putCharSequence(key, value)

						is Parcelable -> this.putParcelable(key, value)

						// Scalar arrays

						is BooleanArray -> this.putBooleanArray(key, value)

						is ByteArray -> this.putByteArray(key, value)

						is CharArray -> this.putCharArray(key, value)

						is DoubleArray -> this.putDoubleArray(key, value)

						is FloatArray -> this.putFloatArray(key, value)

						is IntArray -> this.putIntArray(key, value)

						is LongArray -> this.putLongArray(key, value)

						is ShortArray -> this.putShortArray(key, value)

						// Reference arrays

						is Array<*> -> {
							val componentType = value::class.java.componentType!!
							@Suppress("UNCHECKED_CAST") // Checked by reflection.
							when {
								Parcelable::class.java.isAssignableFrom(componentType) -> {
									bundle.putParcelableArray(key, value as Array<Parcelable>)
								}

								// String must be tested before CharSequence, since String arrays
								// also match CharSequence.
								String::class.java.isAssignableFrom(componentType) -> {
									bundle.putStringArray(key, value as Array<String>)
								}

								CharSequence::class.java.isAssignableFrom(componentType) -> {
									bundle.putCharSequenceArray(key, value as Array<CharSequence>)
								}

								Serializable::class.java.isAssignableFrom(componentType) -> {
									bundle.putSerializable(key, value as Serializable)
								}

								else -> {
									val valueType = componentType.canonicalName
									throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
								}
							}
						}

						// Last resort. Also we must check this after Array<*> as all arrays are
						// serializable.
						is Serializable -> this.putSerializable(key, value)

						is IBinder -> {
							this.putBinder(key, value)
						}

						is Size -> {
							this.putSize(key, value)
						}

						is SizeF -> {
							this.putSizeF(key, value)
						}

						else -> {
							val valueType = value.javaClass.canonicalName
							throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
						}
					}
				}
			}
			return bundle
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
			// Basketball teams open their own screen, and only the other sports are tracked here.
			if (sport == "basketball") {
				com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity.start(context, teamName, teamId, competitionId, teamLogo)
			} else {
				EventTracker2.track(teamId, competitionId, sport, teamName, "TeamDetailActivity.start")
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

		@JvmStatic
		fun resolveThemeAttribute(context: Context, attr: Int): TypedValue? {
			val typedValue = TypedValue()

			// References are resolved, so an attribute pointing at another resource yields the
			// final value.
			if (context.theme.resolveAttribute(attr, typedValue, true)) {
				return typedValue
			}
			return null
		}

		@JvmStatic
		fun getBooleanThemeAttr(
			context: Context, attr: Int, defaultValue: Boolean
		): Boolean {
			val typedValue = resolveThemeAttribute(context, attr)
			// Only a true boolean value counts. Any other resolved type, or an unset attribute,
			// yields the default.
			if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_BOOLEAN) {
				return defaultValue
			} else {
				return typedValue.data != 0
			}
		}

		/** Resolves a theme attribute, throwing if the app theme does not set it. */
		@JvmStatic
		fun requireThemeAttribute(
			attr: Int,
			message: String,
			context: Context
		): TypedValue {
			val typedValue = resolveThemeAttribute(context, attr)
				?: throw IllegalArgumentException(
					String.format(
						"%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
						message,
						context.getResources().getResourceName(attr)
					)
				)
			return typedValue
		}

		@JvmStatic
		fun pullEdgeDistance(
			edgeEffect: EdgeEffect?, i: Float, displacement: Float
		): Float {
			if (Build.VERSION.SDK_INT >= 31) {
				return EdgeEffectApi31.onPullDistance(edgeEffect, i, displacement)
			}

			EdgeEffectPre31.onPull(edgeEffect, i, displacement)
			// Before API 31 the whole requested pull is reported as consumed.
			return i
		}

		@JvmStatic
		fun immediateValue(obj: Any?): ImmediateResult {
			if (obj == null) {
				// Null always maps to the shared NULL instance.
				return ImmediateResult.NULL
			}
			return ImmediateResult(obj)
		}

		@JvmStatic
		fun getRequiredBundle(savedState: Bundle, key: String): Bundle? {
			savedState.getBundle(key)?.let {
				return it
			}
			ThrowHelper.throwIllegal(
				"No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
			)
			// Reached only if throwIllegal returns.
			return null
		}

		@JvmStatic
		fun createMainHandler(): Handler {
			// Async handlers are not held back by sync barriers. The plain handler is the fallback
			// below API 28.
			return if (Build.VERSION.SDK_INT >= 28) {
				Handler.createAsync(Looper.getMainLooper())
			} else
				Handler(Looper.getMainLooper())
		}
	}
}
