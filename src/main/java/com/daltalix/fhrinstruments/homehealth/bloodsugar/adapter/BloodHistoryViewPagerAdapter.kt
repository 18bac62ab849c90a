/*
 * Hands the pager the fragment and title at each index, and the caller picks the
 * FragmentPagerAdapter behavior flag; a titles list shorter than fragments leaves the extra tabs
 * untitled.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a history screen: one fragment a tab, titled by the string at the same index. Null
 * lists give no pages.
 */
class BloodHistoryViewPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val titles: List<String>?,
    private val fragments: List<Fragment>?
) : FragmentPagerAdapter(fm, behavior) {

    /**
     * The pager asks for items only while getCount is above 0, and that needs a non-null fragments
     * list.
     */
    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
