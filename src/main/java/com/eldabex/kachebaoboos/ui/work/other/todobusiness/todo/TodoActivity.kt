package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.util.EditSearchUtil
import kotlinx.android.synthetic.main.fragment_up_coming.*

class TodoActivity : BaseActivity() {
    companion object {
        private const val TYPE = "type"

        fun start(context: Activity,type:Int) {
            val starter = Intent(context, TodoActivity::class.java)
            starter.putExtra(TYPE,type)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_up_coming)
        // Defaults to 0 when started without the extra, and in that case no title is set below.
        type=intent.getIntExtra(TYPE,0)
        for ((i,v) in titles.withIndex()){
            fragments.add(TodoFragment.get(i,type))
        }
        // Every fragment gets the same keyword and refreshes, so all tabs stay filtered alike, not
        // just the visible one.
        EditSearchUtil.search(searchEdit){
            keyword=it.text.toString()
            for (fragment in fragments){
                fragment.keyWord = keyword
                fragment.onRefresh()
            }
        }
        if (type==2){
            titleBar.setTitle("我的待办")
        }else if(type==1){
            titleBar.setTitle("我的提交")
        }
        // fragments must already be filled at this point, because the adapter takes the list
        // together with titles in the same order.
        viewpager.adapter=TabPagerAdapter(supportFragmentManager,fragments, titles)
        tabLayout.setupWithViewPager(viewpager)
    }
    //type=1代表提交用到的标题
    var type=0
    private var keyword:String=""
    private val titles = arrayListOf("全部", "未处理", "已处理")
    private val fragments = ArrayList<TodoFragment>()
}
