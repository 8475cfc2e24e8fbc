/*
 * Keeps a list of matches and shows it in a RecyclerView, with an empty message when the list has
 * no items. showMatches can be called before the view exists: it stores the list and returns, and
 * initView later sets up the adapter and shows the stored list.
 */
package com.dorvetor.qyty.ui.database

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.qyty.databinding.FragmentTeamMatchesBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import unnamed.DispatchLambda

class TeamMatchesFragment : ShyBaseFragment<BaseViewModel, FragmentTeamMatchesBinding>() {
    var matches: List<MatchItem> = emptyList()

    override fun initView(v: FragmentTeamMatchesBinding) {
        val binding = v as FragmentTeamMatchesBinding
        binding.rvMatches.linear().setup {
            addType<MatchItem>(R.layout.item_football_match)
            // Binds the row and sets its click, which opens the match detail.
            onBind { DispatchLambda(23, this@TeamMatchesFragment).invoke(this) }
        }
        showMatches(matches)
    }

    fun showMatches(matches: List<MatchItem>) {
        // The list is stored before the view check, so a call made before the view exists is not
        // lost.
        this.matches = matches
        // The view may not have been created yet.
        val binding = try {
            this.binding as FragmentTeamMatchesBinding
        } catch (e: Throwable) {
            null
        } ?: return
        (binding.rvMatches.adapter as? BindingAdapter)?.models = matches
        binding.tvMatchesEmpty.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The matches property already generates a JVM setter setMatches(List), so this function needs
     * another JVM name to avoid a clash. Kotlin callers still call it as setMatches.
     */
    @JvmName("setMatchList")
    fun setMatches(matches: List<MatchItem>) = showMatches(matches)
}
