package com.eldabex.kachebaoboos.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.tencent.bugly.beta.Beta
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ActivityTaskManager
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent
import com.eldabex.kachebaoboos.receiver.NetBroadcastReceiver
import com.eldabex.kachebaoboos.ui.contact.AddressBookFragment
import com.eldabex.kachebaoboos.ui.message.MessageFragment
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import com.eldabex.kachebaoboos.ui.mine.UserFragment
import com.eldabex.kachebaoboos.ui.work.WorkbenchFragment
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.functionmanager.FunctionManager
import com.eldabex.kachebaoboos.util.message.MessageHelper
import com.eldabex.kachebaoboos.util.message.MessageManager
import com.eldabex.kachebaoboos.util.message.MsgTotalListener
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主界面
 */

class MainActivity : BaseActivity() {
    // Parallel to tags: index i in both lists is the same tab, in bottom bar order (0 work, 1
    // message, 2 contacts, 3 user).
    private val fragments = ArrayList<Fragment>()
    private val tags = ArrayList<String>()
    private val TAG = "MainActivity"
    //功能 id 数组，类型为 Int
    var funIdArray: Array<Int> = Array(50, init = fun(index: Int) = 0)
    private val _saveKey = "saveKey"
    private val saveIndex = "saveIndex"
    private var currentIndex = 0
    private var netReceiver: NetBroadcastReceiver? = null
    private var shapeBadgeItem: TextBadgeItem? = null
    private var pushStr: String? = null

    private fun hide(index: Int) {
        fragments[index].apply {
            if (isAdded && !isHidden)
                supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }

    private fun initArray(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Tags are fragment class names saved in onSaveInstanceState. A fragment the manager
            // still holds is reused; otherwise it is rebuilt by reflection, which needs a public
            // no-argument constructor.
            val labels = savedInstanceState.getSerializable(_saveKey) as ArrayList<String>
            tags.addAll(labels)
            for (label in tags) {
                var fragment = supportFragmentManager.findFragmentByTag(label)
                //重新加的时候要考虑
                if (fragment == null)
                    fragment = savedInstanceState.classLoader.loadClass(label).newInstance() as Fragment
                fragments.add(fragment)
            }
        } else {
            tags.clear()
            tags.add(WorkbenchFragment::class.java.name)
            tags.add(MessageFragment::class.java.name)
            tags.add(AddressBookFragment::class.java.name)
            tags.add(UserFragment::class.java.name)
            fragments.clear()
            fragments.add(WorkbenchFragment())
            fragments.add(MessageFragment())
            fragments.add(AddressBookFragment())
            fragments.add(UserFragment())
            // Only on a fresh start; after a restore the fragment manager already holds the added
            // fragments.
            selectFragment(0)
        }
    }

    private fun initBottomNavigationBar() {
        //tab 的对印item
        shapeBadgeItem = TextBadgeItem()
            .setText("99+")
            .setTextColor(Color.WHITE)
            .setBackgroundColor(GlobalUtil.getColor(R.color.bg_red))
            .setGravity(Gravity.TOP or Gravity.RIGHT)
            .apply {
                hide()
            }
        // Registered with this activity as key and removed in onDestroy. For example, 150 shows
        // "99+" and 42 shows "42".
        MessageManager.addTotalListener(this, MsgTotalListener { count ->
            //设置shapeBadgeItem显示和隐藏
            if (count == 0)
                shapeBadgeItem?.hide()
            else
                shapeBadgeItem?.show()
            //超过99时显示99+
            if (count > 99)
                shapeBadgeItem?.setText("99+")
            else
                shapeBadgeItem?.setText(count.toString())
        })
        bottomNavigationBar
            .setMode(1)
            .addItem(
                BottomNavigationItem(
                    R.drawable.ic_tab_icon_work_s, "工作"
                ).setInActiveColorResource(R.color.textColorGray)
                    .setActiveColorResource(R.color.mainColor)
                    .setInactiveIconResource(R.drawable.ic_tab_icon_work_n)
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.ic_tab_icon_message_s, "消息"
                ).setBadgeItem(shapeBadgeItem) // tab 的对印item
                    .setInActiveColorResource(R.color.textColorGray)
                    .setActiveColorResource(R.color.mainColor)
                    .setInactiveIconResource(R.drawable.ic_tab_icon_message_n)
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.ic_tab_icon_mlist_s, "通讯录"
                ).setInActiveColorResource(R.color.textColorGray)
                    .setActiveColorResource(R.color.mainColor)
                    .setInactiveIconResource(R.drawable.ic_tab_icon_mlist_n)
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.ic_tab_icon_user_s, "我的"
                ).setInActiveColorResource(R.color.textColorGray)
                    .setActiveColorResource(R.color.mainColor)
                    .setInactiveIconResource(R.drawable.ic_tab_icon_user_n)
            )
            .setFirstSelectedPosition(currentIndex)
            .initialise()
        bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabReselected(position: Int) = Unit
            override fun onTabUnselected(position: Int) = Unit
            override fun onTabSelected(position: Int) {
                //先判断有没有登录，false-登录，true-没有登录
                if (UserUtil.getUser() == null) {
                    // Without a user only tab 0 opens a fragment. Other tabs start login and leave
                    // the shown fragment unchanged.
                    if (position == 0) {
                        selectFragment(position)
                    } else {
                        LoginActivity.start()
                        bottomNavigationBar.postDelayed({ bottomNavigationBar.selectTab(0) }, 500)
                    }
                } else {
                    selectFragment(position)
                }
            }
        })
        //进入首页时,消息未读数目有变化
        MessageHelper.getUnreadMsgCount()
    }

    private fun initNetReceiver() {
        if (!inspectNet()) ToastUtil.show("当前无网络，请检查网络")

        netReceiver = NetBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netReceiver, intentFilter)
    }

    // Fragments are added with their class name as tag, the same string kept in tags, so restore
    // can find them by tag. currentIndex changes only after the old fragment has been handled.
    fun selectFragment(index: Int) {
        val targetFragment = fragments[index]
        fragments[currentIndex].apply {
            if (isAdded && !isHidden)
                supportFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }

        if (targetFragment.isAdded) {
            supportFragmentManager.beginTransaction().show(targetFragment).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().add(R.id.container, targetFragment, targetFragment.javaClass.name).commitAllowingStateLoss()
        }
        currentIndex = index
    }

    //不让当前Activity销毁
    override fun onBackPressed() {
        Log.e(TAG, "onBackPressed")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Log.e(TAG, "onCreate")
        //网络修改
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )
        if (savedInstanceState != null)
            // Read before initBottomNavigationBar, whose builder uses currentIndex.
            currentIndex = savedInstanceState.getInt(saveIndex, 0)
        //成功选择公司后更新消息未读数目
        Bus
            .observe<UpdateCompanySelectedEvent>()
            .subscribe {
                MessageHelper.getUnreadMsgCount()
            }
            .registerInBus(this)
        // Must run before initBottomNavigationBar: the tab listener calls selectFragment, which
        // indexes fragments.
        initArray(savedInstanceState)
        initBottomNavigationBar()
        initNetReceiver()
        //功能函数
        FunctionManager.setData(funIdArray)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after unregistering, so a second pass skips it.
        netReceiver?.apply {
            unregisterReceiver(this)
            netReceiver = null
        }

        //关闭全部的Activity
        ActivityTaskManager.closeAllActivity()
        Bus.unregister(this)
        MessageManager.removeTotalListener(this)
    }

    override fun onNetChange(netMobile: Int) {
        super.onNetChange(netMobile)
        Log.e(TAG, "onNetChange")
        //网络的问题处理，立即处理-------
        if (-1 == netMobile) ToastUtil.show("当前无网络，请检查网络")
        if (0 == netMobile) ToastUtil.show("当前是4G网络，注意流量使用")
    }

    override fun onResume() {
        super.onResume()
        if (Beta.getUpgradeInfo() != null) {
            Beta.checkUpgrade()
        }
    }

    //重载方法把参数存起来
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ArrayList is Serializable, so tags fits putSerializable.
        outState.putSerializable(_saveKey, tags)
        outState.putInt(saveIndex, currentIndex)
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart")
        //关闭所有页面同时打开首页
        if (pageNu == 0) {
            bottomNavigationBar.selectTab(0)
        }
        pushStr = ""
        intent.putExtra(TYPE, "")
        pageNu = 1
        //从后台返回到首页时，消息未读数目有变化
        MessageHelper.getUnreadMsgCount()
    }

    companion object {
        private const val PAGE_NUM = "pageNum"
        private const val TYPE = "message"
        var pageNu = 1

        fun start(context: Context, pageNum: Int) {
            var intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Stored statically because onStart reads pageNu, not the PAGE_NUM extra.
            pageNu = pageNum
            Log.e("MainActivity", "pageNum=$pageNum")
            intent.putExtra(PAGE_NUM, pageNum)
            context.startActivity(intent)
        }

        fun start(context: Context) {
            var intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

    }
}
