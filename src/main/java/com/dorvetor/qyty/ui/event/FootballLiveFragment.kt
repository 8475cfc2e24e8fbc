package com.dorvetor.qyty.ui.event

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.visible

import unnamed.FootballDetailViewModel

class FootballLiveFragment:
    FootballDetailBaseFragment<FootballDetailViewModel, FragmentFootballDetailBinding>(){

    override fun updateContent(binding: FragmentFootballDetailBinding) {

    }

    override fun onListUpdated( filtered: List<Any?>) {
            binding.rvLiveAnchorList.models = filtered
    }

    /**
     * Makes the anchor list visible and binds LiveAnchorModel to its tile layout; onListUpdated
     * then replaces the models with the filtered list.
     */
    override fun setupBinding(binding: FragmentFootballDetailBinding){
        binding.rvLiveAnchorList.visible()
        this.binding.rvLiveAnchorList.linear().setup {
            addType<LiveAnchorModel>(R.layout.holder_football_detail_live_anchor_tile)
        }

    }
}
