package unnamed

import com.dorvetor.qytyxm.R

/** Item layouts of the ranking lists, as the ranking binders register them by model type. */
class CategoryTabLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_player_stat_tab
}

class CategoryTabInterfaceLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_player_stat_tab
}

class TeamRankItemLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_team_rank
}

class TeamRankItemInterfaceLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.item_team_rank
}

/** Row binder shared by the ranking lists: [DispatchingLambda]'s bind of the given case. */
class SharedBindCallback(caseIndex: Int) : (Any?) -> Any? by DispatchingLambda(caseIndex)
