/*
 * Shows the account page and switches it between a logged-out and a logged-in state, based on an
 * "Islogin" flag and a "UserBean" JSON string kept in preferences. onViewCreated binds the views
 * and wires the rows: two rows open WebActivity with a page label, and one opens LoginActivity
 * only while logged out. It then applies the stored state and registers for EventBus until
 * onDestroyView. A MessageEvent switches the page to logged in, and the logout dialog clears both
 * stored values. The view fields must be bound before showLoggedIn or the dialog callback runs,
 * since both dereference them with !!.
 */
package com.alralin.business.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.alralin.R
import com.alralin.activity.LoginActivity
import com.alralin.activity.WebActivity
import com.alralin.activity.view.ConfirmDialog
import com.alralin.activity.view.PreferencesUtil
import com.alralin.activity.view.UserBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : Fragment() {

    /**
     * These view references stay null until onViewCreated binds them.
     */
    var text_name1: TextView?=null
    var text_name: TextView?=null
    var img: ImageView?=null
    var lne1: View?=null
    var btn_out: View?=null
    /**
     * Loaded from preferences when the view is created, set true by a MessageEvent and false on
     * logout; the lne1 tap reads it to decide whether to open the login screen.
     */
    var Islogin = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null root means the layout root's own layout_ attributes are not resolved against the
        // container.
        return LayoutInflater.from(context).inflate(R.layout.main_me, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        text_name1 = view.findViewById(R.id.text_name1)
        text_name = view.findViewById(R.id.text_name)
        img = view.findViewById(R.id.img)
        lne1 = view.findViewById(R.id.lne1)
        btn_out = view.findViewById(R.id.btn_out)

        view.findViewById<View>(R.id.btn_out).setOnClickListener {
            showCancelDialog()
        }
        view.findViewById<View>(R.id.btn_1).setOnClickListener {
           val  intent = Intent(activity, WebActivity::class.java)
            // The page choice is sent as a "label" string inside a Bundle nested under the "extra"
            // key, so the receiving screen has to unpack it in that order.
            var bundle = Bundle()
            bundle.putString("label", "privacy")
            intent.putExtra("extra", bundle)
            activity!!.startActivity(intent)

        }
        view.findViewById<View>(R.id.btn_2).setOnClickListener {

            val  intent = Intent(activity, WebActivity::class.java)
            var bundle = Bundle()
            bundle.putString("label", "about")
            intent.putExtra("extra", bundle)
            activity!!.startActivity(intent)

        }
        view.findViewById<View>(R.id.lne1).setOnClickListener {
            // When logged in, tapping this row does nothing.
            if (!Islogin){
                val intent = Intent(activity, LoginActivity::class.java)
                activity!!.startActivity(intent)
            }

        }
        // This runs after the views are bound because showLoggedIn writes to them; if the key is
        // absent it defaults to false, which gives the logged-out layout.
        Islogin=PreferencesUtil.getBoolean(activity, "Islogin",false)
        if (Islogin){
            showLoggedIn()
        }
        else {
            text_name1!!.visibility=View.VISIBLE
            btn_out!!.visibility=View.GONE
        }

        // Paired with the unregister in onDestroyView. Login events posted from then on refresh this
        // page.
        EventBus.getDefault().register(this)
    }
    /**
     * Runs on the main thread because it changes views. The event's name is not read; the user's
     * name comes from preferences instead, so the sender must store "UserBean" before posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        showLoggedIn()
        Islogin=true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    private fun showLoggedIn() {
        btn_out!!.visibility=View.VISIBLE
        text_name1!!.visibility=View.GONE
        // The name is taken from the stored JSON by parsing it into UserBean and following
        // data.userInfo.name.
        var userJson = PreferencesUtil.getString(activity, "UserBean","")
        val gson = Gson()
        val userBean = gson.fromJson(userJson, UserBean::class.java)
        val options: RequestOptions = RequestOptions()
            .transform(RoundedCornersTransformation(SizeUtils.dp2px(5f),0))
        Log.e("6464", "511:"+userJson)
        text_name!!.text=userBean.data.userInfo.name

    }
    /**
     * Carries a name string that onMessageEvent does not use.
     */
    class MessageEvent(name: String){
        var name=name
    }
    /**
     * Created on the first logout tap and then reused.
     */
    var showCancelDialog: ConfirmDialog? = null

    private fun showCancelDialog() {
        if (showCancelDialog == null) {
            showCancelDialog = ConfirmDialog(activity, R.style.custom_dialog, "取消提醒", "取消后将不再对已添加的内容进行保存", "暂不取消", "确认取消")
            showCancelDialog!!.setOnViewClickLiatener(object : ConfirmDialog.OnViewClickLiatener {
                override fun sureClick() {
                    // Clears both stored values and restores the same layout as the logged-out
                    // branch of onViewCreated.
                    PreferencesUtil.putString(activity, "UserBean","")
                    PreferencesUtil.putBoolean(activity, "Islogin",false)
                    Islogin=false
                    text_name1!!.visibility=View.VISIBLE
                    btn_out!!.visibility=View.GONE
                    text_name!!.text="登录/注册"
                }

                override fun cancelClick() {
                }
            })

        }
        // This guard stops repeated taps from showing the dialog a second time.
        if (!showCancelDialog!!.isShowing) {
           showCancelDialog!!.show()
        }
    }
}
