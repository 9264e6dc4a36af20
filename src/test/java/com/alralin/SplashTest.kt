/*
 * Robolectric tests of the welcome screen's privacy flow. The first start shows a privacy popup
 * that back presses and outside taps cannot close, and its blue links open the two agreements in
 * WebActivity. Agreeing stores "Privacy" as 1 and lets the countdown open home, and a destroyed
 * screen's countdown starts nothing. A later showPrivacy stacks a confirm popup whose view button
 * brings privacy back.
 */
package com.alralin

import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.alralin.activity.WebActivity
import com.alralin.activity.WelcomeActivity
import com.alralin.activity.view.PreferencesUtil
import com.alralin.business.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private fun splash() = open(WelcomeActivity::class.java, null).first

    /**
     * The popups are the content's children after the first, taken by class so a test can check
     * which ones are showing.
     */
    private fun popups(splash: WelcomeActivity) =
        splash.findViewById<ViewGroup>(android.R.id.content).run { (1 until childCount).map { getChildAt(it).javaClass } }

    /** Presses back and taps the dimmed corner, which must leave the popups and the splash as they are. */
    private fun tryToLeave(splash: WelcomeActivity) {
        idle()
        val shown = popups(splash)
        // This sends a full back press, down and then up.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) splash.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        val popup = splash.findViewById<ViewGroup>(android.R.id.content).run { getChildAt(childCount - 1) }
        // This touches the topmost popup at pixel (1, 1), down and then up.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertEquals(shown, popups(splash))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun firstStartShowsPrivacyWhoseBlueLinksOpenTheAgreements() {
        val splash = splash()
        tryToLeave(splash)
        val content = splash.findViewById<TextView>(R.id.txt_content)
        val text = content.text as Spanned
        // The clickable spans must be, in order, the privacy link and then the service agreement
        // link.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《隐私协议》", "《服务协议》"),
            links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Color spans are paired with links by index, so the nth color must start where the nth
        // link starts.
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).forEachIndexed { i, color ->
            assertEquals(Color.parseColor("#155DEC"), color.foregroundColor)
            assertEquals(text.getSpanStart(links[i]), text.getSpanStart(color))
        }
        for ((i, page) in listOf("privacy" to "隐私协议", "service_agreement" to "服务协议").withIndex()) {
            // Each link must start WebActivity with that agreement's title and asset URL.
            links[i].onClick(content)
            val (web, view) = open(WebActivity::class.java)
            assertEquals(page.second, web.title)
            assertEquals("file:///android_asset/${page.first}.html", shadowOf(view as WebView).lastLoadedUrl)
            // Opening the asset shows that the HTML file exists in the assets, not only that the
            // URL was set.
            web.assets.open(page.first + ".html").close()
        }
    }

    @Test
    fun agreeingIsStoredAndTheCountdownThenOpensHome() {
        val splash = splash()
        // The agree button must close every popup and store Privacy as 1.
        splash.findViewById<View>(R.id.btn_qq).performClick()
        assertEquals(listOf<Class<*>>(), popups(splash))
        assertEquals(1, PreferencesUtil.getInt(splash, "Privacy", 0))
        // With time set to 1, a 1500 ms sleep is enough for the countdown to finish, and idle then
        // runs what it posted.
        splash.time = 1
        Thread.sleep(1500)
        idle()
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(splash.isFinishing)
        // On a second start, with Privacy already stored, no popup is shown, so btn_qq is absent.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        assertNull(again.get().findViewById(R.id.btn_qq))
        again.get().time = 1
        // Destroying the screen before its countdown ends must leave no activity started.
        again.pause().stop().destroy()
        Thread.sleep(1500)
        idle()
        assertNull(started())
    }

    @Test
    fun aSecondShowAsksToConfirmAndViewingTheAgreementShowsPrivacyAgain() {
        val splash = splash()
        // A second showPrivacy stacks the confirm popup over the privacy popup.
        splash.showPrivacy()
        assertEquals(listOf(PrivacyView::class.java, CurrencyView1::class.java), popups(splash))
        assertEquals("暂不同意并退出", splash.findViewById<TextView>(R.id.btn_determine).text)
        tryToLeave(splash)
        val view = splash.findViewById<TextView>(R.id.btn_cancel)
        assertEquals("查看协议", view.text)
        // After two taps on the view button the confirm popup is gone and two privacy popups are
        // stacked.
        view.performClick()
        view.performClick()
        assertEquals(listOf(PrivacyView::class.java, PrivacyView::class.java), popups(splash))
    }
}
