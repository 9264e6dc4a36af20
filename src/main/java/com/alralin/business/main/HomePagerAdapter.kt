/*
 * Pages come straight from the given list, so its order is the page order and its size is the page
 * count. The fragments are made by the caller.
 */
package com.alralin.business.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * The home pager's pages, one fragment each.
 */
class HomePagerAdapter(private val fragments: List<Fragment>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
