// Working replacement for BRV's BindingAdapter: a RecyclerView adapter whose item layouts are picked by model type.
@file:Suppress("UNCHECKED_CAST")

package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.listener.ItemDifferCallback
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layout for a model of exactly the key's class. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()
    /** Layout for a model that is an instance of the key's interface. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()
    private val headers = ArrayList<Any?>()
    private val clicks = HashMap<Int, BindingViewHolder.(Int) -> Any?>()
    private var onBind: (BindingViewHolder.() -> Any?)? = null
    private var onPayload: (BindingViewHolder.(List<Any>) -> Any?)? = null
    var itemDifferCallback: ItemDifferCallback? = null

    private var list: List<Any?>? = null
    var models: List<Any?>?
        get() = list
        @JvmName("setModelsProperty") set(value) = setModels(value)

    /** Replaces the models: through [itemDifferCallback] when one is set, else as a whole. */
    fun setModels(models: List<Any?>?) {
        val old = list
        list = models
        val cb = itemDifferCallback
        // Unlike BRV, whose models setter always redraws the whole list and diffs only through
        // setDifferModels, this setter diffs old against new whenever an itemDifferCallback is set
        // and neither list is null or the same instance.
        if (cb == null || old == null || models == null || old === models) return notifyDataSetChanged()
        val o = headers.size
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = models.size
            override fun areItemsTheSame(i: Int, j: Int) = cb.areItemsTheSame(old[i]!!, models[j]!!)
            override fun areContentsTheSame(i: Int, j: Int) = cb.areContentsTheSame(old[i]!!, models[j]!!)
            override fun getChangePayload(i: Int, j: Int) = cb.getChangePayload(old[i]!!, models[j]!!)
        }).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(p: Int, n: Int) = notifyItemRangeInserted(p + o, n)
            override fun onRemoved(p: Int, n: Int) = notifyItemRangeRemoved(p + o, n)
            override fun onMoved(from: Int, to: Int) = notifyItemMoved(from + o, to + o)
            override fun onChanged(p: Int, n: Int, payload: Any?) = notifyItemRangeChanged(p + o, n, payload)
        })
    }

    val mutable: MutableList<Any?> get() = list as? MutableList<Any?> ?: ArrayList(list.orEmpty()).also { list = it }

    val modelCount: Int get() = models?.size ?: 0

    internal fun appendModels(data: List<Any?>) {
        val start = itemCount
        list = list.orEmpty() + data
        notifyItemRangeInserted(start, data.size)
    }

    fun addHeader(model: Any?) {
        headers.add(model)
        notifyItemInserted(headers.size - 1)
    }

    fun isHeader(position: Int) = position in headers.indices

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        (if (M::class.java.isInterface) interfacePool else typePool)[typeOf<M>()] = { layout }
    }

    fun <R> onBind(block: BindingViewHolder.() -> R) { onBind = block }

    fun <R> onPayload(block: BindingViewHolder.(List<Any>) -> R) { onPayload = block }

    fun <R> onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(Int) -> R) = ids.forEach { clicks[it] = block }

    /**
     * This does just what onClick does, with no gap enforced between clicks, unlike BRV, where
     * onFastClick drops a click that comes too soon after the last one.
     */
    fun <R> onFastClick(@IdRes vararg ids: Int, block: BindingViewHolder.(Int) -> R) = onClick(*ids, block = block)

    private fun item(position: Int) = if (isHeader(position)) headers[position] else models!![position - headers.size]

    override fun getItemCount() = headers.size + modelCount

    override fun getItemViewType(position: Int): Int {
        val m = item(position) ?: throw NullPointerException("Model at $position is null")
        val find = { pool: Map<KType, Any.(Int) -> Int>, match: (Class<*>) -> Boolean ->
            pool.entries.firstOrNull { match((it.key.classifier as KClass<*>).java) }?.value }
        val layout = find(typePool) { it == m.javaClass } ?: find(interfacePool) { it.isInstance(m) }
            ?: throw NoSuchElementException("No item type added for ${m.javaClass.name}")
        return m.layout(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clicks.forEach { (id, block) -> holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) } }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = item(position)
        // What data binding's model variable gives a plain text row: its text.
        (holder.model as? CharSequence)?.let { (holder.itemView as? TextView)?.text = it }
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val block = onPayload ?: return onBindViewHolder(holder, position)
        if (payloads.isEmpty()) return onBindViewHolder(holder, position)
        holder.model = item(position)
        holder.block(payloads)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var model: Any? = null
        var viewBinding: ViewBinding? = null
        val context: Context get() = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        val modelPosition: Int get() = layoutPosition - headers.size

        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        inline fun <reified B : ViewBinding> getBinding(): B = getBinding(B::class.java)

        /** The item's binding of [type], made once through its static bind(View). */
        fun <B : ViewBinding> getBinding(type: Class<B>): B = type.cast(viewBinding?.takeIf(type::isInstance)
            ?: type.getMethod("bind", View::class.java).invoke(null, itemView).also { viewBinding = it as ViewBinding })!!
    }
}
