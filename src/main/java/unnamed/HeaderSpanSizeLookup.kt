package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.databinding.FragmentAnchorLiveCategoryBinding

/** Header rows of the live list span the whole row; every card takes one column. */
class HeaderSpanSizeLookup(private val binding: FragmentAnchorLiveCategoryBinding, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = binding.rvLive.adapter as? BindingAdapter ?: return 1
        return if (adapter.isHeader(position)) spanCount else 1
    }
}
