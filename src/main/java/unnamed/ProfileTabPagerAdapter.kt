package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ProfileTabPagerAdapter(val tabs: List<ProfileTab>, val onRetry: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()

    fun submitItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    fun setData(list: List<Any>) = submitItems(list)

    override fun getItemCount() = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            setOnClickListener { if (items.isEmpty()) onRetry() }
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items.joinToString("\n")
    }
}
