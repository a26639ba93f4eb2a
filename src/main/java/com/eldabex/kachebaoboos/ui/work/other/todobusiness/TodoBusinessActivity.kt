package com.eldabex.kachebaoboos.ui.work.other.todobusiness

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FragmenPageAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UpcomingCountBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.business.BusinessFragment
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.MyPostActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.TodoFragment
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.TitleBar
import kotlinx.android.synthetic.main.activity_todo_business.*

class TodoBusinessActivity : BaseActivity() {

    // Index order matters: setCurrentItem calls and onPageSelected treat index 0 as the approval
    // page and index 1 as the business page.
    private var fragments = ArrayList<Fragment>()
    private var titles = arrayListOf("审批","事务")

    // Sends an empty parameter map and parses the reply into UpcomingCountBean. Each badge is
    // hidden when its total is 0, shows the number up to 99, and shows "99+" above that, so 7
    // gives "7" and 150 gives "99+". A reply without success, or a call ending in onErr, leaves
    // both badges as they were.
    private fun getMessageCount(){
        var params = HashMap<String, Any>()
        HttpManager.getInstance().get("https://app.example/api/upcoming/countAll", params, object :
            HttpCallBack() {
            override fun onNext(result:String?) {
                var result = Gson().fromJson(result, UpcomingCountBean::class.java)
                if (result.isSuccess) {
                    if(result.currentUpcomingTotal!=0){
                        examineHintTv.setVisibility(View.VISIBLE)
                        if(result.currentUpcomingTotal>99){
                            examineHintTv.setText("99+")
                        }else{
                            examineHintTv.setText(result.currentUpcomingTotal.toString())
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the badge's layout space, so the tab
                        // does not shift when the count drops to zero.
                        examineHintTv.setVisibility(View.INVISIBLE)
                    }
                    if(result.currentTransactionTotal!=0){
                        businessHintTv.setVisibility(View.VISIBLE)
                        if(result.currentTransactionTotal>99){
                            businessHintTv.setText("99+")
                        }else{
                            businessHintTv.setText(result.currentTransactionTotal.toString())
                        }
                    }else{
                        businessHintTv.setVisibility(View.INVISIBLE)
                    }
                }
            }

            override fun onErr() {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo_business)
        // Fragments must be added before the adapter is built below, since the adapter takes this
        // list.
        fragments.add(TodoFragment.get(0,2))
        fragments.add(BusinessFragment())
        // The initial binding matches page 0, which the ViewPager shows first.
        titleBar.rightClick {
            startActivity(Intent(this@TodoBusinessActivity, MyPostActivity::class.java))
        }
        with(ClickUtil) {
            businessView.singleClick (onClick = {
                businessCb.isChecked = true
                examineCb.isChecked = false
                viewpager.setCurrentItem(1)
                titleBar.setTitle("待办事务")
                titleBar.rightClick {
                    BusinessProcessActivity.start(this@TodoBusinessActivity,true)
                }
            })
        }
        with(ClickUtil) {
            examineView.singleClick (onClick = {
                businessCb.isChecked = false
                examineCb.isChecked = true
                viewpager.setCurrentItem(0)
                titleBar.setTitle("我审批的")
                titleBar.rightClick {
                    startActivity(Intent(this@TodoBusinessActivity, MyPostActivity::class.java))
                }
            })
        }
        var fragementPageAdapter = FragmenPageAdapter(supportFragmentManager, fragments)
        viewpager.setAdapter(fragementPageAdapter)
        // Swipes reach the tabs and title only through this listener, so any edit to the tab
        // handlers above must be mirrored in onPageSelected.
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Log.e("onPageSelected",""+position)
                // Any position other than 0 is treated as the business page.
                if(position==0){
                    businessCb.isChecked = false
                    examineCb.isChecked = true
                    titleBar.setTitle("我审批的")
                    titleBar.rightClick {
                        startActivity(Intent(this@TodoBusinessActivity, MyPostActivity::class.java))
                    }
                }else{
                    businessCb.isChecked = true
                    examineCb.isChecked = false
                    titleBar.setTitle("待办事务")
                    titleBar.rightClick {
                        BusinessProcessActivity.start(this@TodoBusinessActivity,true)
                    }
                }
            }

        })

    }

    override fun onStart() {
        super.onStart()
        // Fetching on every start refreshes the badges when the user returns from screens opened
        // here.
        getMessageCount()
    }

}
