/*
 * Acts as a one-argument callback that fills a team-detail screen, with kind choosing the work: 0
 * renders the team profile from a JSON object, 1 shows matches parsed from a JSON array, 2 stores
 * a squad list, and any other kind closes the activity. For kind 0, each field is read with
 * getFirstString over several candidate keys in order, and blank results fall back to "-" or to
 * another field. The market value is then turned into a number in units of ten thousand with a
 * currency label. The profile path ends by storing coach fields and calling buildSquadList, which
 * kind 2 also calls after it replaces the players.
 */
package unnamed

import com.dorvetor.qyty.ui.database.TeamDetailActivity
import com.dorvetor.tybase.utils.loadImg
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * kind is fixed when the object is built, so every call of one instance takes the same branch; the
 * activity's fragments and binding are read again on each call.
 */
class TeamDetailCallback(
    val activity: TeamDetailActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The unchecked cast belongs to the kind 2 branch, which casts the untyped value to a list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val profile = activity.profileFragment
                // A null element or an empty object still marks the profile highlighted and
                // renders its info, then returns, so no other view on the screen is touched.
                val element = value as JsonElement?
                if (element == null) {
                    profile.highlighted = true
                    profile.renderInfo()
                    return
                }
                val jsonObject = element.jsonObject
                if (jsonObject.isEmpty()) {
                    profile.highlighted = true
                    profile.renderInfo()
                    return
                }

                val name = TeamDetailActivity.getFirstString(
                    jsonObject, "name_zh", "name", "short_name_zh", "name_en",
                    "short_name_en"
                )
                if (!name.isBlank()) {
                    activity.binding.tvTeamName.setText(name)
                }

                val enName = TeamDetailActivity.getFirstString(
                    jsonObject, "name_en",
                    "short_name_en"
                )
                // With no English name the primary name is reused, so this text is blank only when
                // both are blank.
                activity.binding.tvTeamEnName.setText(if (enName.isBlank()) name else enName)

                val logo = TeamDetailActivity.getFirstString(
                    jsonObject, "logo",
                    "team_logo"
                ).takeUnless { it.isBlank() }
                if (logo != null) {
                    activity.binding.ivTeamLogo.loadImg(logo)
                }

                val rank = TeamDetailActivity.getFirstString(
                    jsonObject, "rank", "ranking",
                    "standing_rank", "world_rank"
                )
                activity.binding.tvTeamRank.setText(if (rank.isBlank()) "-" else rank)

                var marketValue = TeamDetailActivity.getFirstString(
                    jsonObject, "market_value",
                    "team_market_value", "value",
                    "worth"
                )
                if (marketValue.isBlank()) {
                    marketValue = "-"
                }

                // A value that already carries a currency or magnitude sign is shown as it is
                val valuePair: Pair<String, String> = if (marketValue == "-") {
                    Pair(marketValue, "")
                } else if (marketValue.any { it in setOf('元', '欧', '万', '亿', '$') }) {
                    Pair(marketValue, "")
                } else {
                    var unit = TeamDetailActivity.getFirstString(
                        jsonObject, "market_value_currency",
                        "market_currency", "currency",
                        "value_unit"
                    )
                    // Any text with EUR in any case, 欧 or € becomes 万欧元; USD in any case or 美元
                    // becomes 万美元; blank stays blank; any other unit passes through unchanged.
                    unit = when {
                        unit.contains("EUR", true) || unit.contains("欧", false) ||
                            unit.contains("€", false) -> "万欧元"
                        unit.contains("USD", true) || unit.contains("美元", false) -> "万美元"
                        unit.isBlank() -> ""
                        else -> unit
                    }

                    // Amounts of ten thousand or more are scaled down to units of ten thousand
                    val amount = marketValue.replace(",", "").trim().toBigDecimalOrNull()
                    // Zero, negative or unparseable amounts keep the original text, commas
                    // included.
                    if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
                        // For example, 1,234,567 parses as 1234567, divides to 123.5 at one
                        // decimal with half-up rounding, and shows 123.5; 50000 gives 5.0, which
                        // is stripped to 5; 800 is below the threshold and stays 800.
                        val scaled = if (amount.compareTo(BigDecimal(10000)) >= 0) {
                            amount.divide(BigDecimal(10000), 1, RoundingMode.HALF_UP)
                        } else {
                            amount
                        }
                        // toPlainString after stripTrailingZeros prints 800 rather than 8E+2.
                        marketValue = (if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                        else scaled.stripTrailingZeros()).toPlainString()
                    }
                    Pair(marketValue, unit)
                }

                val (valueText, valueUnit) = valuePair
                activity.binding.tvTeamValue.setText(valueText)
                activity.binding.tvTeamValueUnit.setText(valueUnit)

                var founded = TeamDetailActivity.getFirstString(
                    jsonObject, "founded", "foundation_time",
                    "founded_year"
                )
                if (founded.isBlank()) {
                    founded = "-"
                }

                var venue = TeamDetailActivity.getFirstString(
                    jsonObject, "venue_name", "venue",
                    "stadium", "stadium_name"
                )
                if (venue.isBlank()) {
                    venue = "-"
                }

                var country = TeamDetailActivity.getFirstString(
                    jsonObject,
                    "country_name", "area_name", "region_name",
                    "country", "area"
                )
                if (country.isBlank()) {
                    country = "-"
                }

                var website = TeamDetailActivity.getFirstString(
                    jsonObject, "website",
                    "official_website", "web_site", "url", "site"
                )
                if (website.isBlank()) {
                    website = "-"
                }

                // noProfile is true only when founded, venue, country and website all fell back to
                // "-"; the team name plays no part in it.
                val noProfile = founded == "-" && venue == "-" && country == "-" && website == "-"
                profile.setProfile(if (name.isBlank()) "-" else name, founded, country, venue, website, noProfile)

                val honorsElement = TeamDetailActivity.getFirstElement(
                    jsonObject, "honors", "honours",
                    "honor", "honour", "trophies",
                    "champions", "championships", "team_honors"
                )
                // Honors without a title are dropped, duplicates removed and at most 30 kept
                val honors = if (honorsElement != null) {
                    // Entries count as duplicates only when title, count and joined years all
                    // match, and blank titles are dropped before the cap of 30, so they take no
                    // slots.
                    TeamDetailActivity.parseHonors(honorsElement, "")
                        .filter { !it.title.isBlank() }
                        .distinctBy { it.title + "|" + it.count + "|" + it.years.joinToString() }
                        .take(30)
                } else {
                    emptyList()
                }
                profile.honors = honors
                profile.renderHonors()

                activity.coachName = TeamDetailActivity.getFirstString(
                    jsonObject, "coach_name",
                    "coach_name_zh", "manager_name"
                )
                // coachNationality is filled from the coach image, logo or photo keys.
                activity.coachNationality = TeamDetailActivity.getFirstString(
                    jsonObject,
                    "coach_image", "coach_logo", "coach_photo"
                )
                // buildSquadList is also called by kind 2, so the squad is rebuilt when either the
                // profile or the player list arrives.
                activity.buildSquadList()
            }

            1 -> {
                val matches = activity.matchesFragment
                // A null value or any non-array value shows an empty list, which replaces any
                // matches shown before.
                val element = value as JsonElement?
                if (element != null && element is JsonArray) {
                    // Entries that fail to parse are skipped
                    val items = element.jsonArray.mapNotNull {
                        // An entry that is not a JSON object fails inside runCatching too, so it
                        // is dropped just like an entry that parseMatch throws on.
                        runCatching { activity.parseMatch(it.jsonObject) }.getOrNull()
                    }
                    matches.showMatches(items)
                } else {
                    matches.showMatches(emptyList())
                }
            }

            2 -> {
                // Only the list itself is cast and its elements are not checked; a null or
                // non-list value throws here, before buildSquadList runs.
                activity.players = value as List<Nothing>
                activity.buildSquadList()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
