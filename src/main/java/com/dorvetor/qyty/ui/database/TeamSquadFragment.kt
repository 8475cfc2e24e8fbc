package com.dorvetor.qyty.ui.database

import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.FragmentTeamSquadBinding
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import unnamed.SquadAdapterConfig

/** Squad tab of a team page: section title, coach, position headers and players. */
class TeamSquadFragment : ShyBaseFragment<BaseViewModel, FragmentTeamSquadBinding>() {
    /** Keeps the latest list so it can be shown once the view exists. */
    var squad: List<Any> = emptyList()

    override fun initView(binding: FragmentTeamSquadBinding) {
        binding.rvSquad.linear().setup(SquadAdapterConfig(this))
        updateSquad(squad)
    }

    fun updateSquad(list: List<Any>) {
        squad = list
        val binding = runCatching { binding }.getOrNull() ?: return
        binding.rvSquad.models = list
        binding.tvSquadEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    @JvmName("setSquadList")
    fun setSquad(list: List<Any>) = updateSquad(list)
}
