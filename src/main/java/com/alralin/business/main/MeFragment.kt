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

/**
 * Shows the logged-in or logged-out state of the "me" page. Islogin mirrors the stored "Islogin"
 * preference and is updated on login events and on logout.
 */
class MeFragment : Fragment() {

    var text_name1: TextView?=null
    var text_name: TextView?=null
    var img: ImageView?=null
    var lne1: View?=null
    var btn_out: View?=null
    var Islogin: Boolean? = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.main_me, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        text_name1 = view.findViewById<View>(R.id.text_name1) as TextView
        text_name = view.findViewById<View>(R.id.text_name) as TextView
        img = view.findViewById<View>(R.id.img) as ImageView
        lne1 = view.findViewById<View>(R.id.lne1) as View
        btn_out = view.findViewById<View>(R.id.btn_out) as View

        view.findViewById<View>(R.id.btn_out).setOnClickListener {
            showCancelDialog()
        }
        view.findViewById<View>(R.id.btn_1).setOnClickListener {
           val  intent = Intent(activity, WebActivity::class.java)
            val file = "privacy"
            var bundle = Bundle()
            bundle.putString("label", file)
            intent.putExtra("extra", bundle)
            activity!!.startActivity(intent)

        }
        view.findViewById<View>(R.id.btn_2).setOnClickListener {

            val  intent = Intent(activity, WebActivity::class.java)
            val file = "about"
            var bundle = Bundle()
            bundle.putString("label", file)
            intent.putExtra("extra", bundle)
            activity!!.startActivity(intent)

        }
        view.findViewById<View>(R.id.lne1).setOnClickListener {
            // The cast throws if Islogin is null. It starts false and is only ever assigned
            // non-null values. When logged in, tapping this row does nothing.
            if (!(Islogin as Boolean)){
                val intent = Intent(activity, LoginActivity::class.java)
                activity!!.startActivity(intent)
            }

        }
        // The stored flag decides the first state. When logged out, the view shows text_name1 and
        // hides the logout button.
        Islogin=PreferencesUtil.getBoolean(activity, "Islogin",false)
        if (Islogin as Boolean){
            setImg()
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
     * Any posted MessageEvent switches the page to logged-in. The event's name is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        setImg()
        Islogin=true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Needs "UserBean" to hold JSON with data.userInfo.name. The name shown comes only from that
     * stored copy.
     */
    private fun setImg() {
        btn_out!!.visibility=View.VISIBLE
        text_name1!!.visibility=View.GONE
        var userbean = PreferencesUtil.getString(activity, "UserBean","")
        val gson = Gson()
        val UserBean: UserBean = gson.fromJson(userbean,com.alralin.activity.view.UserBean::class.java )
        val options: RequestOptions = RequestOptions()
            .transform(RoundedCornersTransformation(SizeUtils.dp2px(5f),0))
        Log.e("6464", "511:"+userbean)
        text_name!!.text=UserBean.data.userInfo.name

    }
    class MessageEvent(name: String){
        var name=name
    }
    var showCancelDialog: ConfirmDialog? = null

    /**
     * Builds the dialog once and reuses it. The isShowing check keeps a second tap from showing it
     * twice.
     */
    private fun showCancelDialog() {
        if (showCancelDialog == null) {
            showCancelDialog = ConfirmDialog(activity, R.style.custom_dialog, "取消提醒", "取消后将不再对已添加的内容进行保存", "暂不取消", "确认取消")
            showCancelDialog!!.setOnViewClickLiatener(object : ConfirmDialog.OnViewClickLiatener {
                override fun sureClick() {
                    // Confirming clears the stored user and flag first. The UI then goes back to
                    // the logged-out layout and label.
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
        if (!showCancelDialog!!.isShowing) {
           showCancelDialog!!.show()
        }
    }
}
