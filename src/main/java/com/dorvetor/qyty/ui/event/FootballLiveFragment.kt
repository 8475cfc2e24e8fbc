/*
 * Shows a list of MatchAnchorItem rows for a match. setupBinding registers the row type and its
 * bind handler, and onListUpdated replaces the list's models with each filtered list it receives.
 */
package com.dorvetor.qyty.ui.event

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.visible

import com.dorvetor.qyty.data.MatchAnchorItem
import unnamed.FootballDetailViewModel
import unnamed.UiActionDispatcher

class FootballLiveFragment:
    FootballDetailBaseFragment<FootballDetailViewModel, FragmentFootballDetailBinding>(){

    /**
     * Left empty, so the list changes only through onListUpdated.
     */
    override fun updateContent(binding: FragmentFootballDetailBinding) {

    }

    fun getArgString(key: String) = getStringArgument(key)

    override fun onListUpdated( filtered: List<Any?>) {
            // Assigns the whole filtered list each time, so rows missing from it are removed.
            binding.rvLiveAnchorList.models = filtered
    }

    /**
     * Makes the anchor list visible and binds MatchAnchorItem rows through UiActionDispatcher; onListUpdated
     * then replaces the models with the filtered list.
     */
    override fun setupBinding(binding: FragmentFootballDetailBinding){
        binding.rvLiveAnchorList.visible()
        this.binding.rvLiveAnchorList.linear().setup {
            addType<MatchAnchorItem>(R.layout.item_match_anchor)
            onBind(UiActionDispatcher(21, this@FootballLiveFragment))
        }

    }
}
