/*
 * Serves the fragment and title at each index from lists the caller should keep the same length.
 * The page count follows fragments, and a missing title yields a null tab label.
 */
package com.daltalix.fhrinstruments.homehealth.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a monitor's history screen (temperature, blood pressure, jaundice): one fragment a tab,
 * titled by the string at the same index. Only the visible page is resumed.
 */
class TemperatureHistoryPagerAdapter(
    fm: FragmentManager,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the list's own instance, so each fragment must back exactly one position.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
