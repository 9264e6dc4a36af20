/*
 * Robolectric tests of the me page and login check that logging in through LoginActivity updates
 * both the home that was already open and a newly opened one. They check that logout asks through
 * ConfirmDialog, where only the confirm button clears the stored flag and restores the logged-out
 * texts. They also check that the privacy and about links start WebActivity with their labels.
 */
package com.alralin

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alralin.activity.LoginActivity
import com.alralin.activity.view.PreferencesUtil
import com.alralin.business.main.HomeActivity
import com.alralin.business.main.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeTest {

    private fun home() = open(HomeActivity::class.java, null).first

    /**
     * idle runs after each click so posted work finishes before the checks.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun loginShowsTheUserAndLogoutAsksFirst() {
        var home = home()
        assertTrue(home.shown(R.id.text_name1))
        assertFalse(home.shown(R.id.btn_out))
        val me = home.supportFragmentManager.fragments.first { it is MeFragment }
        // Detaching and reattaching rebuilds the me fragment's view, so the login update must also
        // reach a recreated view.
        home.supportFragmentManager.beginTransaction().detach(me).commitNow()
        home.supportFragmentManager.beginTransaction().attach(me).commitNow()
        home.click(R.id.lne1)
        val login = open(LoginActivity::class.java).first
        login.findViewById<EditText>(R.id.et_name).setText("小明")
        // Only the account is filled in, so this tap must be refused with the toast and leave the
        // screen open.
        login.click(R.id.btn_login)
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        login.findViewById<EditText>(R.id.et_password).setText("secret")
        login.click(R.id.btn_login)
        assertTrue(login.isFinishing)
        // The home that was open and a fresh one must both show the user, which covers both the
        // posted event and the stored values.
        for (page in listOf(home, home())) {
            assertEquals("小明", page.findViewById<TextView>(R.id.text_name).text)
            assertTrue(page.shown(R.id.btn_out))
            assertFalse(page.shown(R.id.text_name1))
        }
        home.click(R.id.btn_out)
        // Cancel keeps the login in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(PreferencesUtil.getBoolean(home, "Islogin", false))
        home.click(R.id.btn_out)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_determine).performClick()
        assertFalse(PreferencesUtil.getBoolean(home, "Islogin", true))
        assertEquals("登录/注册", home.findViewById<TextView>(R.id.text_name).text)
        assertFalse(home.shown(R.id.btn_out))
        assertTrue(home.shown(R.id.text_name1))
    }

    @Test
    fun theLinksOpenThePrivacyAndAboutPages() {
        val home = home()
        // Each link must start WebActivity with the label that names its asset page.
        for ((id, label) in listOf(R.id.btn_1 to "privacy", R.id.btn_2 to "about")) {
            home.click(id)
            assertEquals(label, started()!!.getBundleExtra("extra")!!.getString("label"))
        }
    }
}
