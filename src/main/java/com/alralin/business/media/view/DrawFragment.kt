/*
 * Hosts the DP SDK's drama-home widget inside this fragment. Setup starts in onViewCreated if the
 * SDK has already started; otherwise it starts when a successful DPStartEvent arrives on the bus.
 * initDrawWidget checks every 100 ms until the media service reports it is initialised. It then
 * builds a detail config whose enter delegate opens DramaApiDetailActivity, and places the
 * widget's fragment in fl_container. Lifecycle and visibility callbacks are passed on to that
 * inner fragment once it exists.
 */
package com.alralin.business.media.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.bytedance.sdk.dp.IDPDramaHomeListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDramaDetailEnterDelegate
import com.alralin.R
import com.alralin.business.drama.view.DramaApiDetailActivity
import com.alralin.business.media.MediaServiceImpl
import com.alralin.common.utility.bus.Bus
import com.alralin.common.utility.bus.BusEvent
import com.alralin.common.utility.bus.event.DPStartEvent

class DrawFragment : Fragment() {

    companion object {
        const val TAG = "DrawFragment"
        fun newInstance(): Fragment {
            return DrawFragment()
        }
    }

    /**
     * Stays null until initDrawWidget creates the widget, so the forwarding callbacks do nothing
     * before that.
     */
    private var dpWidget: IDPWidget? = null
    /**
     * Set to true after the first initDrawWidget call returns, even if that call only scheduled a
     * retry. It is cleared only when a retry finds the view gone.
     */
    private var isInited = false
    private var mIsHideEnter: Boolean = false
    private var mIsHideInfo: Boolean = false
    /**
     * Bus listener that acts only on a successful DPStartEvent and ignores every other event. It
     * is added in onViewCreated and removed in onDestroy.
     */
    val startListener: ((BusEvent) -> Unit)? = { event ->
        when (event) {
            is DPStartEvent -> {
                if (event.isSuccess) {
                    init()
                }
            }
        }
    }
    private var lastBackTime: Long = -1L

    /**
     * Chooses the enter source passed to the detail page: 4 gives SKIT_MIXED, 5 gives
     * VIDEO_SKIT_MIXED, and any other value gives DEFAULT. With the value 1, DEFAULT is used.
     */
    private var channelType: Int = 1
    private var contentType: Int = 4
    private var detailMode: String = "common"

    private var mDramaFree: Int = 1
    private var mDramaDetailFree: Int = 5
    private var mDramaTopId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The container is not used as the parent here, so the fragment manager attaches the
        // returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.media_fragment_wrapper, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Bus.getInstance().addListener(startListener)
        // If the SDK started before this view existed, no start event will trigger setup, so init
        // runs here directly.
        if (DPSdk.isStartSuccess()) {
            init()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(startListener)
    }

    fun init() {
        if (isInited) {
            return
        }
        initDrawWidget()
        isInited = true
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        dpWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        dpWidget?.fragment?.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint $isVisibleToUser")
        dpWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged $hidden")
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    private fun initDrawWidget() {
        // While the media service is not ready, each call posts another attempt 100 ms later on
        // the view. If there is no view, isInited is cleared so a later init can try again.
        if (!MediaServiceImpl.instance.isDPInited()) {
            // Retry until the media service has finished initialising, or until the view is gone;
            // then the next onViewCreated starts again.
            view?.postDelayed({
                initDrawWidget()
            }, 100) ?: run { isInited = false }
            return
        }

        var enterFrom = DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT
        when (channelType) {
            4 -> {
                enterFrom = DPWidgetDramaDetailParams.DPDramaEnterFrom.SKIT_MIXED
            }
            5 -> {
                enterFrom = DPWidgetDramaDetailParams.DPDramaEnterFrom.VIDEO_SKIT_MIXED
            }
        }

        // detailMode selects the config preset. The delegate takes over opening a drama, so the
        // SDK's own detail screen is not shown.
        val buildConfig = DPDramaDetailConfig.obtain(detailMode).setEnterDelegate(object : IDramaDetailEnterDelegate {
            override fun onEnter(context: Context?, drama: DPDrama?, i: Int) {
                // The drama and enter source are stored on the activity's static setters before it
                // starts, not passed in the intent.
                DramaApiDetailActivity.setOuterDrama(drama)
                DramaApiDetailActivity.setEnterFrom(enterFrom)
                val intent = Intent(context, DramaApiDetailActivity::class.java).apply {
                    // This flag lets startActivity work when the context passed in is not an
                    // Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("key_drama_unlock_index", 100)
                    putExtra("drama_current_duration", i)
                }
                context!!.startActivity(intent)
            }
        }).freeSet(10).lockSet(3)

        val dpWidgetDrawParams = DPWidgetDramaHomeParams.obtain()
            .listener(object : IDPDramaHomeListener() {
                override fun onItemClick(drama: DPDrama?, map: MutableMap<String, Any>?) {
                    super.onItemClick(drama, map)
                    if (drama != null && map != null) {
                        Log.d(TAG, "onItemClick Drama = $drama, CommonParams = $map")
                    }
                }
            })
            .showBackBtn(false)
            .detailConfig(buildConfig)

        dpWidget = DPSdk.factory().createDramaHome(dpWidgetDrawParams)
        // Visibility changes that arrived before the widget existed were lost, so the current hint
        // is copied onto the new widget here.
        dpWidget?.fragment?.setUserVisibleHint(userVisibleHint)
        dpWidget?.let{
            // If this fragment is no longer added, the widget is kept but never attached.
            if (!isAdded) {
                return
            }
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_container, it.fragment)
            // The commit is done now so the widget fragment is in place at once. Allowing state
            // loss keeps the commit from throwing after state has been saved.
            transaction.commitNowAllowingStateLoss()
        }

    }

}
