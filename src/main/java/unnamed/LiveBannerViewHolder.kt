package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.qyty.databinding.ItemLiveTopBannerBinding

/** One page of the live top banner. */
class LiveBannerViewHolder(val adapter: RecyclerView.Adapter<*>, val binding: ItemLiveTopBannerBinding) : RecyclerView.ViewHolder(binding.root)
