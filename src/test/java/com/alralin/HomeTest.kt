/*
 * Robolectric tests of the home screen check that the tab titles, tab icons and status bar follow
 * the selected tab. They also check that, once the drama SDK has started, the home page holds a
 * list whose items open a drama's detail screen with its unlock index.
 */
package com.alralin

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.alralin.business.drama.view.DramaApiDetailActivity
import com.alralin.business.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * home is opened once per test on first use and shared by assertIcons and the test body.
     */
    private val home by lazy { open(HomeActivity::class.java, null).first }

    private fun assertIcons(vararg icons: Int) = icons.forEachIndexed { i, icon ->
        val tab = home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!
        // The drawables are compared by bitmap content, because loading one resource twice gives
        // two different objects.
        assertTrue((home.getDrawable(icon) as BitmapDrawable).bitmap.sameAs((tab.icon as BitmapDrawable).bitmap))
    }

    @Test
    fun onlyTheTabsSwitchPagesIconsAndTheStatusBar() {
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        val pager = home.findViewById<ViewPager>(R.id.vp)
        assertEquals(listOf("首页", "我的"), (0..1).map { tabs.getTabAt(it)!!.text })
        // On the first tab the icons are img_home2 and img_me1; selecting the second swaps them to
        // img_home1 and img_me2.
        assertIcons(R.mipmap.img_home2, R.mipmap.img_me1)
        tabs.getTabAt(1)!!.select()
        assertEquals(1, pager.currentItem)
        assertIcons(R.mipmap.img_home1, R.mipmap.img_me2)
        // The second tab turns the status bar white with the light-status flag set. Going back to
        // the first turns it black with the flag cleared.
        assertEquals(Color.WHITE, home.window.statusBarColor)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, home.window.decorView.systemUiVisibility)
        tabs.getTabAt(0)!!.select()
        assertEquals(0, pager.currentItem)
        assertEquals(Color.BLACK, home.window.statusBarColor)
        assertEquals(0, home.window.decorView.systemUiVisibility)
    }

    @Test
    fun theSdkStartPutsTheDramaHomeInWhereATapOpensTheDrama() {
        val list = home.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) as ListView
        // The list that the SDK start puts in the container must hold five items.
        assertEquals(5, list.adapter.count)
        // Position 1 is the second item, and its intent must carry unlock index 100.
        list.performItemClick(null, 1, 1)
        val intent = started()!!
        assertEquals(100, intent.getIntExtra("key_drama_unlock_index", 0))
        assertTrue(open(DramaApiDetailActivity::class.java, intent).second.toString().startsWith("长安月下\n第1集"))
    }
}
