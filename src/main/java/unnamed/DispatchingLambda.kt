/*
 * Bundles many unrelated single-argument callbacks into one Function1 class whose caseIndex, fixed
 * at construction, picks the branch that each invoke runs. Some branches configure a
 * kotlinx.serialization JsonBuilder, some show a toast, and some pass a value through or unwrap
 * it. Three branches bind RecyclerView rows from a BindingAdapter holder's model into a view
 * binding that is created on first use. Any caseIndex without a branch, such as 5 or 6, does
 * nothing and yields Unit. Each branch casts p1 to the type it expects, so an argument of the
 * wrong type throws at that cast.
 */
package unnamed

import android.content.Context
import android.view.View
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.PlayerRankItem
import com.dorvetor.qyty.data.SquadCoachItem
import com.dorvetor.qyty.data.SquadPlayer
import com.dorvetor.qyty.data.SquadPositionHeader
import com.dorvetor.qyty.data.SquadSectionTitle
import com.dorvetor.qyty.data.TeamRankItem
import com.dorvetor.qyty.databinding.ItemPlayerRankBinding
import com.dorvetor.qyty.databinding.ItemSquadCoachBinding
import com.dorvetor.qyty.databinding.ItemSquadPositionHeaderBinding
import com.dorvetor.qyty.databinding.ItemSquadSectionTitleBinding
import com.dorvetor.qyty.databinding.ItemTeamRankBinding
import com.dorvetor.qyty.databinding.ItemTeamSquadPlayerBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.serialization.json.JsonBuilder

/** Single-argument function that dispatches on [caseIndex] to one of several small callbacks. */
class DispatchingLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Drops its second argument and keeps only caseIndex, so both constructors behave the same for
     * a given index.
     */
    constructor(caseIndex: Int, ignored: Any?) : this(caseIndex)

    /**
     * Side-effect branches return Unit; cases 7, 8, 9, 10, 16, 17 and 25 return the unwrapped
     * value or the result of the called code.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The cast only checks that p1 is an Exception; nothing else is done with it.
                p1 as Exception
                return Unit
            }
            // Lets decoding skip JSON properties that have no matching field instead of failing;
            // the block ends in an assignment, so Unit is returned.
            1 -> return (p1 as JsonBuilder).run { ignoreUnknownKeys = true }
            2 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.model as PlayerRankItem
                // Reuses the binding cached on the holder; on first bind it calls the generated
                // static bind(View) by reflection on itemView and stores the result, so later
                // rebinds of the same holder skip the lookup.
                val binding = (holder.viewBinding ?: run {
                    val b = ItemPlayerRankBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemPlayerRankBinding
                    holder.viewBinding = b
                    b
                }) as ItemPlayerRankBinding
                // Rank is converted with toString, while displayValue is shown unchanged.
                binding.tvRank.text = item.rank.toString()
                binding.tvPlayerName.text = item.playerName
                binding.ivPlayerLogo.loadImg(
                    res = item.playerLogo
                )
                binding.ivTeamLogo.loadImg(item.teamLogo)
                binding.tvValue.text = item.displayValue
                return Unit
            }
            // Like case 1, but encoding also writes properties whose values equal their defaults.
            3 -> return (p1 as JsonBuilder).run { ignoreUnknownKeys = true; encodeDefaults = true }
            4 -> {
                // A null, empty or whitespace-only message shows no toast; case 27 behaves the
                // same.
                val message = p1 as String?
                if (!message.isNullOrBlank()) {
                    showToast(message)
                }
                return Unit
            }
            7 -> {
                val source = p1 as Sequence<*>
                // Returns a fresh iterator; the sequence is not consumed until the caller
                // iterates.
                return source.iterator()
            }
            8 -> {
                val pair = p1 as IndexedValue<*>
                // Drops the index and returns only the wrapped element.
                return pair.value
            }
            // Returns a Boolean that is true only when p1 is null.
            9 -> return (p1 == null)
            10 -> return p1
            // When decoding, a null for a non-null property or an unknown enum name is replaced by
            // the property's default value.
            13 -> return (p1 as JsonBuilder).run { ignoreUnknownKeys = true; coerceInputValues = true }
            // Cases 16 and 17 toast p1 without a blank check and return showToast's result; a null
            // p1 throws at the String cast.
            16 -> return showToast(p1 as String)
            17 -> return showToast(p1 as String)
            20 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.model as TeamRankItem
                // Same cached-binding pattern as case 2, for team rank rows.
                val binding = (holder.viewBinding ?: run {
                    val b = ItemTeamRankBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTeamRankBinding
                    holder.viewBinding = b
                    b
                }) as ItemTeamRankBinding
                binding.tvRank.text = item.rank.toString()
                binding.tvTeamName.text = item.teamName
                binding.ivTeamLogo.loadImg(item.teamLogo)
                binding.tvAvg.text = item.avgValue
                binding.tvValue.text = item.value.toString()
                return Unit
            }
            21 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // One holder can carry four model kinds, and each branch casts holder.viewBinding
                // to its own binding type, so the cached binding must come from the layout that
                // matches the model kind. Any other model type binds nothing.
                when (val item = holder.model) {
                    is SquadCoachItem -> {
                        val binding = (holder.viewBinding ?: run {
                            val b = ItemSquadCoachBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemSquadCoachBinding
                            holder.viewBinding = b
                            b
                        }) as ItemSquadCoachBinding
                        // A blank coach name shows a dash instead of an empty label.
                        binding.name.text = if (!item.name.isBlank()) item.name else "-"
                        // Both paths set an image, so a recycled row never keeps the previous
                        // row's avatar.
                        if (item.logo.isNotBlank()) {
                            binding.avatar.loadImg(
                                res = item.logo
                            )
                        } else {
                            binding.avatar.setImageResource(R.drawable.ic_avatar_person)
                        }
                    }
                    is SquadSectionTitle -> {
                        val binding = (holder.viewBinding ?: run {
                            val b = ItemSquadSectionTitleBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemSquadSectionTitleBinding
                            holder.viewBinding = b
                            b
                        }) as ItemSquadSectionTitleBinding
                        binding.text.text = item.title
                    }
                    is SquadPositionHeader -> {
                        val binding = (holder.viewBinding ?: run {
                            val b = ItemSquadPositionHeaderBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemSquadPositionHeaderBinding
                            holder.viewBinding = b
                            b
                        }) as ItemSquadPositionHeaderBinding
                        binding.position.text = item.position
                    }
                    is SquadPlayer -> {
                        val binding = (holder.viewBinding ?: run {
                            val b = ItemTeamSquadPlayerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemTeamSquadPlayerBinding
                            holder.viewBinding = b
                            b
                        }) as ItemTeamSquadPlayerBinding
                        // A zero or negative shirt number shows a dash; 7 shows "7".
                        binding.tvNumber.text = item.shirtNumber.takeIf { it > 0 }?.toString() ?: "-"
                        binding.tvName.text = item.getDisplayName()
                        // A blank or exactly "0" market value leaves the label empty. Otherwise
                        // the value is rescaled and gets a unit suffix, and "0.0" passes this
                        // check.
                        binding.tvMarketValue.text = item.marketValue.takeUnless { it.isBlank() || it == "0" }
                            ?.let { raw ->
                                // Unit suffix: ten-thousand euros by default, ten-thousand dollars for USD
                                val baseUnit = when {
                                    // Currency is matched by substring, first against the euro
                                    // markers and then the dollar markers. A blank currency falls
                                    // back to the euro suffix, and any other text becomes the
                                    // suffix verbatim.
                                    item.marketValueCurrency.contains("EUR", ignoreCase = true) ||
                                        item.marketValueCurrency.contains("\u6b27", ignoreCase = false) ||
                                        item.marketValueCurrency.contains("\u20ac", ignoreCase = false) -> "\u4e07\u6b27"
                                    item.marketValueCurrency.contains("USD", ignoreCase = true) ||
                                        item.marketValueCurrency.contains("\u7f8e\u5143", ignoreCase = false) -> "\u4e07\u7f8e\u5143"
                                    item.marketValueCurrency.isBlank() -> "\u4e07\u6b27"
                                    else -> item.marketValueCurrency
                                }
                                // Thousands separators and outer spaces are removed before
                                // parsing: "1,250,000" becomes "1250000".
                                val value = raw.replace(",", "").trim()
                                // Amounts of 10000 or more are divided by 10000 to one decimal,
                                // rounding half up, and smaller positive amounts are kept. For
                                // example, 1250000 becomes 125.0 and 12345 becomes 1.2.
                                // Unparseable text, or a value of zero or less, leaves amount as
                                // the raw string.
                                val amount = value.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }?.let {
                                    if (it >= BigDecimal(10000)) {
                                        it.divide(BigDecimal(10000), 1, RoundingMode.HALF_UP)
                                    } else {
                                        it
                                    }
                                }?.let {
                                    // stripTrailingZeros turns 125.0 into 125 but 5000 into 5E+3,
                                    // so toPlainString is needed to print "5000".
                                    if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
                                }?.toPlainString() ?: raw
                                "$amount$baseUnit"
                            } ?: ""
                        // The meta row stays visible if either the nationality text or the flag
                        // URL is present; the text and the flag are then toggled separately.
                        val hasMeta = item.nationality.isNotBlank() || item.nationalityLogo.isNotBlank()
                        binding.layoutPlayerMeta.visibility = if (hasMeta) View.VISIBLE else View.GONE
                        binding.tvNationality.text = item.nationality
                        binding.tvNationality.visibility =
                            if (item.nationality.isBlank()) View.GONE else View.VISIBLE
                        if (!item.nationalityLogo.isBlank()) {
                            binding.ivNationalityFlag.visible()
                            binding.ivNationalityFlag.loadImg(item.nationalityLogo)
                        } else {
                            binding.ivNationalityFlag.gone()
                        }
                        // As for coaches, a missing photo falls back to the placeholder avatar.
                        if (item.logo.isNotBlank()) {
                            binding.ivAvatar.loadImg(
                                res = item.logo
                            )
                        } else {
                            binding.ivAvatar.setImageResource(R.drawable.ic_avatar_person)
                        }
                    }
                }
                return Unit
            }
            // Same settings as case 3, with Unit returned explicitly.
            22 -> {
                (p1 as JsonBuilder).run {
                    ignoreUnknownKeys = true
                    encodeDefaults = true
                }
                return Unit
            }
            23 -> {
                (p1 as JsonBuilder).run {
                    // Only encodeDefaults is switched on; other builder settings are left as they
                    // were.
                    encodeDefaults = true
                }
                return Unit
            }
            // Formats a single stack frame through UserCache.formatFrame and returns the result.
            25 -> return UserCache.formatFrame(p1 as StackTraceElement)
            26 -> {
                (p1 as JsonBuilder).run {
                    ignoreUnknownKeys = true
                    // With explicitNulls off, null properties are left out of encoded JSON, and
                    // missing fields decode as null for nullable properties.
                    explicitNulls = false
                }
                return Unit
            }
            27 -> {
                val message = p1 as String?
                if (!message.isNullOrBlank()) {
                    showToast(message)
                }
                return Unit
            }
            28 -> {
                // Like case 0, this only checks that p1 is an Exception and returns Unit.
                p1 as Exception
                return Unit
            }
            else -> return Unit
        }
    }
}
