/*
 * Runs the app's main screen: a ViewPager of fragments driven by a TabLayout, with swiping blocked
 * so that pages change only through the tabs. onCreate first sets up WebView data directories for
 * miniapp processes. It then starts the ad SDK, whose callback starts the media service in the
 * main process only. Next it builds the fragments, whose order fills the parallel mTitle and mRes
 * lists that the tab code indexes by position. Selecting a tab swaps its icon and, matched by the
 * tab's title, switches the status bar between a black and a white style.
 */
package com.alralin.business.main

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.alralin.AdSDKHelper
import com.alralin.R
import com.alralin.business.media.MediaServiceImpl
import kotlinx.android.synthetic.main.main_activity_home.*

class HomeActivity : FragmentActivity() {
    // Tab titles, one per fragment, in the same order as the fragments returned by
    // createFragments.
    var mTitle = mutableListOf<String>()
    // Icon pair per tab, at the same index as mTitle. first is the selected icon and second is the
    // unselected one, so the Home tab uses img_home2 when selected and img_home1 otherwise.
    var mRes = mutableListOf<Pair<Int, Int>>()

    var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )
    var mPermissionList = ArrayList<String>()
    private val MY_PERMISSIONS_REQUEST_CODE = 10000
    private var mChannelType = 3
    private var mContentType = 1

    private val mChannel = "alralin_demo"
    private val mainHandler = Handler(Looper.getMainLooper())


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super means the recreated activity receives nothing saved,
        // including fragment state. onCreate therefore always builds fresh fragments rather than
        // restoring old ones.
        outState.clear()
    }

    private fun initBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Below KitKat, only the translucent flag added above applies, and no placeholder view is
        // added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            var systemUiVisibility = this.window.decorView.systemUiVisibility
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, which
            // is then made transparent.
            systemUiVisibility =
                systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            this.window.decorView.systemUiVisibility = systemUiVisibility
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val mContentView = window.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        // An existing placeholder is reused and made visible again, so repeated calls never stack
        // duplicate views.
        val statusBarView = mContentView.findViewWithTag<View>("TAG_STATUS_BAR")
        if (statusBarView != null) {
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // Color 0 is fully transparent, so the added view only reserves the status bar's
            // height at the top of the content.
            mContentView.addView(createStatusBarView(window.context, 0))
            Log.e("fakeStatusBarView", "fakeStatusBarView1")
        }
        Log.e("fakeStatusBarView", "fakeStatusBarView")
    }

    private fun createStatusBarView(context: Context, color: Int): View {
        val statusBarView = View(context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getStatusBarHeight()
        )
        statusBarView.layoutParams = params
        Log.e("fakeStatusBarView", "fakeStatusBarView${getStatusBarHeight()}")
        statusBarView.setBackgroundColor(color)
        // This tag is what initBar searches for to find a placeholder it added earlier.
        statusBarView.tag = "TAG_STATUS_BAR"
        return statusBarView
    }

    fun getStatusBarHeight() : Int {
        val resources = Resources.getSystem()
        // Reads the platform's own dimension. If the id is not found, getIdentifier returns 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }


    private fun initAppLog() {
        val config = InitConfig(getAppid().toString(), mChannel)
        val uriConfig = UriConfig.createUriConfig(0)
        config.setUriConfig(uriConfig)
        // The logger discards every message.
        config.setLogger { _, _ ->

        }

        config.setAbEnable(true)
        config.setAutoStart(true)
        AppLog.init(this, config)

    }

    private fun  initADSDK(callback:() -> Unit) {
        //初始化穿山甲联系介质
        AdSDKHelper.init(this, getSiteId().toString(), callback)
    }


    // Runs only from the ad SDK callback in onCreate, and only in the main process.
    private fun initDP() {
        MediaServiceImpl.getInstance().init(this.application)
    }

    private fun getCurrentProcessName(): String {
        val pid = android.os.Process.myPid()
        val mActivityManager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String = ""
        // Scans all running processes for this pid. If none matches, the result is the empty
        // string, which then never equals the package name in onCreate.
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
        return processName
    }


    private fun  getAppid(): Int {
        return APPID
    }

    private fun getSiteId() : Int {
        return SITE_ID
    }

    val APPID = 540977
    val SITE_ID = 5433879

    private fun initWebviewInfoSDK28() {
        // From API 28, each process using WebView needs its own data directory. The suffix must be
        // set before any WebView is created in that process, which is why onCreate calls this
        // before any other setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getCurrentProcessName().contains("miniapp")) {
                WebView.setDataDirectorySuffix(getCurrentProcessName())
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.BLACK

        window.decorView.systemUiVisibility = 0
        setContentView(R.layout.main_activity_home)

        // The main process is named after the package; other processes of the app have different
        // names.
        val isMainProcess = this.applicationContext.packageName == getCurrentProcessName()

        initWebviewInfoSDK28()

        this.initADSDK {

            if (isMainProcess) {
                initDP()
            }
        }
        val fragments = createFragments()

        vp.adapter = HomePagerAdapter(fragments, this.supportFragmentManager)
        // A limit equal to the page count keeps every fragment alive: two pages give a limit of 2.
        vp.offscreenPageLimit = fragments.size
        // Returning true consumes every touch, so the pager never handles drags.
        vp.setOnTouchListener { _, _ -> true }
        // 禁止滑动


        tab_layout.setupWithViewPager(vp)

        // The tabs created from the adapter are replaced with custom tabs built from mTitle and
        // mRes, which createFragments must already have filled.
        tab_layout.removeAllTabs()
        mTitle.forEachIndexed { index, s ->
            val tab = tab_layout.newTab()
            tab.setIcon(mRes[index].second)
            tab.text = mTitle[index]
            tab_layout.addTab(tab)
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.setIcon(mRes[tab.position].first)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(mRes[tab.position].second)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(mRes[tab.position].first)
                // Matches on title text, so any change to a title in createFragments has to be
                // mirrored here.
                if (tab.text!! == "我的") {
                    window.statusBarColor = Color.WHITE
                    // LIGHT_STATUS_BAR gives dark status bar icons that stay readable on the white
                    // bar.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else if (tab.text!! == "首页") {
                    window.statusBarColor = Color.BLACK
                    window.decorView.systemUiVisibility = 0
                }
            }
        })
        // The first tab was selected when it was added, before this listener existed, so its
        // selected icon is set by hand.
        tab_layout.getTabAt(0)!!.setIcon(mRes[tab_layout.getTabAt(0)!!.position].first)
    }

    private fun createFragments(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        // When no draw fragment is available, only the Me page is built. It then sits at index 0
        // and all three lists hold one entry.
        MediaServiceImpl.getInstance().getDrawFragment()?.let {
            fragments.add(it)
            mTitle.add("首页")
            mRes.add(R.mipmap.img_home2 to R.mipmap.img_home1)
        }
        fragments.add(MeFragment())
        mTitle.add("我的")
        mRes.add(R.mipmap.img_me2 to R.mipmap.img_me1)
        return fragments
    }


    private fun requestMissingPermissions() {
        mPermissionList.clear()
        // Collects every permission in the array that is not yet granted.
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permissions[i]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permissions[i])// 添加还未授予的权限
            }
        }
        if (mPermissionList.size > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CODE)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results carrying this activity's own request code are examined.
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CODE -> {
                var hasPermissionDismiss = false //有权限没有通过
                for (i in 0 until grantResults.size) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true
                        break
                    }
                }
            }
        }
    }


}
