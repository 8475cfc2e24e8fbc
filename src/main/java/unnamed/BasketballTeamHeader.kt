package unnamed

import com.dorvetor.qyty.databinding.ActivityBasketballTeamDetailBinding

/** The basketball team page's header views under the names its detail callback uses. */
val ActivityBasketballTeamDetailBinding.teamNameText get() = tvTeamName
val ActivityBasketballTeamDetailBinding.teamLogoImage get() = ivTeamLogo
val ActivityBasketballTeamDetailBinding.teamEnNameText get() = tvTeamEnName
