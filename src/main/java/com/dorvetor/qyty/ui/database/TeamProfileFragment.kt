/*
 * Shows a team profile: five text values that fall back to "-", an optional tip, and a list of
 * honors built in code with years laid out in a grid of three columns. Values are kept in fields
 * so that a setProfile call made before the view exists is still shown when initView renders it.
 * Both render methods return without changes when the binding can't be read.
 */
package com.dorvetor.qyty.ui.database

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.data.TeamHonor
import com.dorvetor.qyty.databinding.FragmentTeamProfileBinding
import com.dorvetor.qyty.databinding.ItemTeamHonorBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible

class TeamProfileFragment : ShyBaseFragment<BaseViewModel, FragmentTeamProfileBinding>() {
    /**
     * "-" is the placeholder shown until setProfile supplies a non-blank value.
     */
    var stadium = "-"
    var founded = "-"
    var coach = "-"
    var city = "-"
    var website = "-"
    /**
     * Controls only whether tvProfileTip is shown.
     */
    var highlighted = false
    /**
     * Only renderHonors reads this. That method runs from initView, so assigning a new list
     * afterwards needs another renderHonors call to redraw it.
     */
    var honors: List<TeamHonor> = emptyList()

    override fun initView(v: FragmentTeamProfileBinding) {
        v as FragmentTeamProfileBinding
        renderInfo()
        renderHonors()
    }

    fun setProfile(
        stadium: String,
        founded: String,
        coach: String,
        city: String,
        website: String,
        highlighted: Boolean
    ) {
        // Blank covers empty and whitespace-only text, so "  " is shown as "-" too.
        this.stadium = if (stadium.isBlank()) "-" else stadium
        this.founded = if (founded.isBlank()) "-" else founded
        this.coach = if (coach.isBlank()) "-" else coach
        this.city = if (city.isBlank()) "-" else city
        this.website = if (website.isBlank()) "-" else website
        this.highlighted = highlighted
        // Only the info fields are redrawn here. The honors are left as they are.
        renderInfo()
    }

    fun renderInfo() {
        val binding = try {
            this.binding as FragmentTeamProfileBinding
        } catch (e: Throwable) {
            null
        } ?: return
        binding.tvFullNameValue.text = stadium
        binding.tvFoundedValue.text = founded
        binding.tvCountryValue.text = coach
        binding.tvStadiumValue.text = city
        binding.tvWebsiteValue.text = website
        binding.tvProfileTip.visibility = if (highlighted) View.VISIBLE else View.GONE
    }

    fun renderHonors() {
        val binding = try {
            this.binding as FragmentTeamProfileBinding
        } catch (e: Throwable) {
            null
        } ?: return
        val container = binding.layoutHonors
        val empty = binding.tvHonorsEmpty
        // The container is cleared first so that calling this again rebuilds the list instead of
        // adding duplicates.
        container.removeAllViews()
        if (honors.isEmpty()) {
            container.gone()
            empty.visible()
            return
        }

        empty.gone()
        container.visible()
        honors.forEach { honor ->
            val honorView = ItemTeamHonorBinding.inflate(layoutInflater, container, false)
            // For example, title "Cup" with count "3" shows "Cup 3次". A count of "3次" gives the
            // same result because the suffix is stripped first. A blank count, or a title already
            // ending in 次, shows the title unchanged.
            val displayTitle = if (honor.count.isNotBlank() && !honor.title.endsWith("次")) {
                "${honor.title} ${honor.count.removeSuffix("次")}次"
            } else {
                honor.title
            }
            honorView.tvHonorTitle.text = displayTitle
            // A blank logo URL falls back to the built-in trophy drawable.
            if (!honor.logo.isBlank()) {
                honorView.ivHonorIcon.loadImg(honor.logo)
            } else {
                honorView.ivHonorIcon.setImageResource(R.drawable.ic_team_honor_trophy)
            }

            val yearsContainer = honorView.layoutHonorYears
            yearsContainer.removeAllViews()
            // Years are laid out three per row; short rows are padded with empty cells.
            honor.years.chunked(3).forEach { rowYears ->
                val row = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                rowYears.forEachIndexed { yearIndex, year ->
                    row.addView(
                        TextView(requireContext()).apply {
                            text = year
                            gravity = Gravity.CENTER
                            includeFontPadding = false
                            maxLines = 1
                            textSize = 12f
                            setTextColor(ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.color_666666))
                            background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_team_honor_year
                            )
                            // A width of 0 with weight 1 gives each cell one third of the row.
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                34.dpToPx(),
                                1f
                            ).apply {
                                // Only the first two columns get an 8dp gap after them, so the
                                // last column sits flush with the row end.
                                marginEnd = if (yearIndex < 2) 8.dpToPx() else 0
                                bottomMargin = 8.dpToPx()
                            }
                        }
                    )
                }
                // For example, five years give rows of 3 and 2, and the second row gets one
                // spacer. The spacer fills the third column, so the cells line up with the columns
                // of the row above.
                repeat(3 - rowYears.size) { index ->
                    row.addView(
                        View(requireContext()),
                        LinearLayout.LayoutParams(
                            0,
                            34.dpToPx(),
                            1f
                        ).apply {
                            // rowYears.size + index is the spacer's column, so spacers get the
                            // same gaps as real cells in that column.
                            marginEnd = if (rowYears.size + index < 2) 8.dpToPx() else 0
                            bottomMargin = 8.dpToPx()
                        }
                    )
                }
                yearsContainer.addView(row)
            }
            container.addView(honorView.root)
        }
    }

    /**
     * The result is truncated, so at density 2.75 a value of 34 gives 93.5 and becomes 93.
     */
    fun Int.dpToPx(): Int {
        return (this * resources.displayMetrics.density).toInt()
    }
}
