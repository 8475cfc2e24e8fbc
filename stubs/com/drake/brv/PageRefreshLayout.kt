// Working replacement for BRV's PageRefreshLayout: paged refresh and load-more on SmartRefreshLayout, with empty/error/loading states.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    /** The page the next load asks for; a refresh starts again at [startIndex]. */
    var index = startIndex
    private var onRefresh: (PageRefreshLayout.() -> Any?)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Any?)? = null
    /** Holds the content and the state views over it. */
    private val frame = FrameLayout(context)
    private val states = HashMap<String, View>()

    init {
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) = refresh()
            override fun onLoadMore(layout: RefreshLayout) { (onLoadMore ?: onRefresh)?.invoke(this@PageRefreshLayout) }
        })
    }

    override fun onFinishInflate() {
        (0 until childCount).map(::getChildAt).firstOrNull { it !is RefreshComponent }?.let {
            val lp = it.layoutParams
            val i = indexOfChild(it)
            removeViewAt(i)
            frame.addView(it, FrameLayout.LayoutParams(-1, -1))
            addView(frame, i, lp)
        }
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        if (refreshHeader == null) setRefreshHeader(ClassicsHeader(context))
        if (refreshFooter == null) setRefreshFooter(ClassicsFooter(context))
        super.onAttachedToWindow()
    }

    fun <R> onRefresh(block: PageRefreshLayout.() -> R) = apply { onRefresh = block }

    fun <R> onLoadMore(block: PageRefreshLayout.() -> R) = apply { onLoadMore = block }

    /** Loads the first page again. */
    fun refresh() {
        index = startIndex
        onRefresh?.invoke(this)
    }

    /** Puts a loaded page into the list's BindingAdapter: the first page replaces the models, later ones are appended. */
    fun addData(data: List<Any?>?, isEmpty: (() -> Boolean)? = null, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = findList(frame)!!.bindingAdapter
        val first = index == startIndex
        if (first) adapter.models = data else adapter.appendModels(data.orEmpty())
        show(if (first && isEmpty?.invoke() ?: (adapter.modelCount == 0)) "empty" else null)
        index++
        finish(true, adapter.hasMore())
    }

    /** Ends a running refresh or load-more. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        when (state) {
            RefreshState.Refreshing -> finishRefresh(0, success, !hasMore)
            RefreshState.Loading -> finishLoadMore(0, success, !hasMore)
            else -> setNoMoreData(!hasMore)
        }
    }

    fun showContent() {
        show(null)
        end(true)
    }

    fun showEmpty() {
        show("empty")
        end(true)
    }

    /** Shows the empty layout as the error state, with [tag] as its text when that is text, else the error word. */
    fun showError(tag: Any? = null) {
        val view = show("error")
        view.findViewById<TextView>(com.dorvetor.qytyxm.R.id.tvContent)?.text = tag as? CharSequence ?: context.getString(com.dorvetor.qytyxm.R.string.page_state_error)
        end(false)
    }

    fun showLoading() {
        show("loading")
    }

    private fun show(key: String?): View {
        val view = key?.let {
            states.getOrPut(it) {
                if (it == "loading") ProgressBar(context).also { v -> frame.addView(v, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) }
                else LayoutInflater.from(context).inflate(com.dorvetor.qytyxm.R.layout.layout_empty, frame, false).also(frame::addView)
            }
        } ?: frame.getChildAt(0)
        for (i in 0 until frame.childCount) frame.getChildAt(i).let { it.visibility = if (it === view) VISIBLE else GONE }
        return view
    }

    /** A shown state ends a running refresh or load-more. */
    private fun end(success: Boolean) {
        if (state == RefreshState.Refreshing) finishRefresh(success) else if (state == RefreshState.Loading) finishLoadMore(success)
    }

    private fun findList(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    companion object {
        /** The number of the first page. */
        var startIndex = 1
    }
}
