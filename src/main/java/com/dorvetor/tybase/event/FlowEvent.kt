/*
 * Acts as a process-wide event bus that routes each event by its runtime class. Senders and
 * receivers share one MutableSharedFlow per class and sticky flag, which getFlow creates on first
 * use and keeps in flowMap. A sticky flow replays its latest event to new collectors, while a
 * normal flow replays nothing. post, postDelay, postJava and postNow emit into that flow, and
 * observe and observeForever collect from it and record their jobs in jobMap under the same key.
 * cancelAll, clearAll and removeStickyEvent then act on those shared maps.
 */
package com.dorvetor.tybase.event

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FlowEvent {

    // Map 存储：Key 是 "ClassName_StickyStatus"
    private val flowMap = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    // 存储所有 Job，Key 格式固定为 "ClassName_StickyStatus"
    val jobMap = ConcurrentHashMap<String, CopyOnWriteArrayList<Job>>()

    private const val TAG = "FlowEvent"

    /**
     * For example, a sticky String gives the key "java.lang.String_sticky", so one class has
     * separate sticky and normal flows.
     */
    private fun <T> getKey(clazz: Class<T>, isSticky: Boolean): String {
        return "${clazz.name}_${if (isSticky) "sticky" else "normal"}"
    }

    internal fun <T> getFlow(clazz: Class<T>, isSticky: Boolean): MutableSharedFlow<T> {
        val key = getKey(clazz, isSticky)
        val flow = flowMap[key] ?: run {
            val newFlow = MutableSharedFlow<Any>(
                replay = if (isSticky) 1 else 0,
                extraBufferCapacity = 64
            )
            // putIfAbsent returns the flow that another thread stored first, so callers racing on
            // the same key end up sharing one flow.
            flowMap.putIfAbsent(key, newFlow) ?: newFlow
        }
        @Suppress("UNCHECKED_CAST")
        return flow as MutableSharedFlow<T>
    }

    // --- Java 兼容方法 ---

    @JvmOverloads
    fun <T : Any> postJava(event: T, isSticky: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            post(event, isSticky)
        }
    }

    // --- 核心发送逻辑 ---

    suspend fun <T : Any> post(event: T, isSticky: Boolean = false) {
        // The key comes from the exact runtime class, so an instance of a subclass reaches only
        // observers of that subclass, not those of its parent.
        val clazz = event.javaClass
        getFlow(clazz, isSticky).emit(event)
    }

    fun <T : Any> postDelay(scope: CoroutineScope, event: T, timeMillis: Long, isSticky: Boolean = false) {
        scope.launch {
            delay(timeMillis)
            post(event, isSticky)
        }
    }

    fun <T : Any> postNow(event: T, isSticky: Boolean = false) {
        val clazz = event.javaClass

        val flow = getFlow(clazz, isSticky)

        // tryEmit never suspends and returns false only when a slow collector has filled the
        // buffer. With no collectors it returns true, and a normal event is dropped.
        val success = flow.tryEmit(event)

        if (!success) {
            Log.w(TAG, "postNow failed: Buffer overflow for event ${clazz.simpleName}")
        }
    }

    // --- 核心订阅逻辑 ---
    // 使用类名+是否粘性作为唯一标识，以便正确取消
    fun <T> observe(
        owner: LifecycleOwner,
        clazz: Class<T>,
        isSticky: Boolean = false,
        activeState: Lifecycle.State = Lifecycle.State.CREATED,
        onEvent: (T) -> Unit
    ) {
        val key = getKey(clazz, isSticky) // Key 统一

        // 启动协程
        val job = owner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the owner falls below activeState and starts
            // again when it returns. On each restart a sticky flow delivers its last event again.
            owner.repeatOnLifecycle(activeState) {
                getFlow(clazz, isSticky).collect { event ->
                    try {
                        onEvent(event)
                    } catch (e: Exception) {
                        Log.e(TAG, "Event callback error: ${e.message}", e)
                    }
                }
            }
        }

        // 存入 Map
        val jobs = jobMap.getOrPut(key) { CopyOnWriteArrayList() }
        jobs.add(job)

        // 自动清理机制
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // 使用闭包捕获的 key，找到对应的列表并移除 job
                jobMap[key]?.let {
                    it.remove(job)
                    // The key is removed once its list is empty, so jobMap keeps no empty lists.
                    if (it.isEmpty()) {
                        jobMap.remove(key)
                    }
                }
                job.cancel() // 确保取消
            }
        })
    }

    fun <T> observeForever(
        scope: CoroutineScope,
        clazz: Class<T>,
        isSticky: Boolean = false,
        onEvent: (T) -> Unit
    ): Job {
        val key = getKey(clazz, isSticky)

        val job = scope.launch {
            getFlow(clazz, isSticky).collect { event ->
                try {
                    onEvent(event)
                } catch (e: Exception) {
                    Log.e(TAG, "Event callback error: ${e.message}", e)
                }
            }
        }

        // The job stays bound to scope. It ends when scope is cancelled, or through cancelAll or
        // clearAll.
        jobMap.getOrPut(key) { CopyOnWriteArrayList() }.add(job)
        return job
    }

    // --- 管理方法 ---

    fun clearAll() {
        jobMap.values.flatten().forEach { it.cancel() }
        jobMap.clear()
        // Once flowMap is cleared, later posts and observers get new flows, and any stored sticky
        // events are lost.
        flowMap.clear()
    }

    fun <T> cancelAll(clazz: Class<T>, isSticky: Boolean = false) {
        val key = getKey(clazz, isSticky)
        jobMap[key]?.forEach { it.cancel() }
        // This stops only the observers; the flow and any sticky value stay in flowMap.
        jobMap.remove(key)
    }

    fun <T> removeStickyEvent(clazz: Class<T>) {
        val key = getKey(clazz, true)
        // Only the replay cache is cleared, and running collectors keep collecting. If the sticky
        // flow was never created, the null check skips it.
        flowMap[key]?.resetReplayCache()
    }

}
