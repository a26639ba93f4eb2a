/*
 * Hosts a two-tab quotation library, with templates and quotes, in a ViewPager and keeps the int
 * type equal to the visible tab. type is set from the intent's item extra at start, then from page
 * changes and tab selection. It drives the search field's hint and the tab the search screen opens
 * for. Search results come back as an OfferRefreshEvent on the bus, and the handler passes the
 * filter fields to whichever fragment type points at, so type and the pager must stay in step.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.tabs.TabLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.event.OfferRefreshEvent
import com.eldabex.kachebaoboos.util.ClickUtil.click
import kotlinx.android.synthetic.main.activity_quotation_library.*

class QuotationLibraryActivity : BaseActivity() {
    // Order must match the order fragments are added in onCreate: index 0 is the template tab and
    // 1 the quote tab.
    private val titles by lazy { arrayListOf("模板", "报价") }

    private val fragments by lazy { arrayListOf<Fragment>() }

    // Lazy single instances, so the pager and the bus handler refresh the same fragment objects.
    private val template by lazy { OfferTemplateFragment.instance(0) }
    private val offer by lazy { OfferFragment.instance(0) }
    companion object{
        fun start(
            context: Context,
            item:Int = 0,
            customerId:Int = 0
        ){
            val starter = Intent(context, QuotationLibraryActivity::class.java)
            starter.putExtra("item",item)
            starter.putExtra("customerId",customerId)

            context.startActivity(starter)
        }
    }
    lateinit var adapter: TabPagerAdapter
    var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_library)

        ivBack.click {
            finish()
        }
        tvSearch.click {
            QuotationLibrarySearchActivity.start(this,type)
        }
        var item = intent.getIntExtra("item", 0)
        var customerId = intent.getIntExtra("customerId", 0)

        fragments.add(template)
        fragments.add(offer)
        adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        vpReport.adapter = adapter
        tabLayout.setupWithViewPager(vpReport)
        // ViewPager clamps the index into the page range, so reading currentItem back gives a
        // valid tab even for an out-of-range extra; for example, item 5 becomes 1.
        vpReport.currentItem = item
        type = vpReport.currentItem
        searchHint(type)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTab(tab)
            }

            // Clears the white custom title set by setTab, so the tab goes back to its default
            // look.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
        })
        vpReport.addOnPageChangeListener(listener)
        // Reads type when the event arrives, so a result applies to the tab showing at that
        // moment, and any other type value drops the event; the subscription is tied to this
        // activity and released in onDestroy.
        Bus.observe<OfferRefreshEvent>().subscribe { t ->
               t.run {
                when (type) {
                    // The template refresh takes no customer fields, and type here is always 0.
                    0 -> template.refresh(name, config, remark,type)
                    1 -> offer.refresh(name, config, remark,customerName,customerPhone)
                }
               }
        }.registerInBus(this)
    }
    val listener = object:ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Both swipes and tab taps end up here, which keeps type and the hint current.
        override fun onPageSelected(position: Int) {
            type = position
            searchHint(position)
        }
    }


    // Positions other than 0 and 1 leave the hint as it was.
    private fun searchHint(position: Int) {
        when(position){
            0 -> tvSearch.hint = "搜索商品名、配置说明、备注"
            1 -> tvSearch.hint = "搜索客户名、手机、商品名、配置说明、备注"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        vpReport.removeOnPageChangeListener(listener)
    }
    fun setTab(tab: TabLayout.Tab?){
        val textView = TextView(this@QuotationLibraryActivity)
        textView.apply {
            // applyDimension with the pixel unit returns 16 unchanged, so the title ends up at
            // 16sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,16f, resources.displayMetrics)
            )
            setTextColor(ContextCompat.getColor(this@QuotationLibraryActivity,R.color.white))
            text = tab?.text
        }
        tab?.customView = textView
        // A null tab resets type to 0, the template tab.
        this.type = tab?.position?: 0
        searchHint(type)
    }
}

/**
 * Sets a FragmentStateAdapter over a fixed fragment list and returns the pager for chaining;
 * createFragment hands back the stored instance, and the item count is read live from the list.
 */
fun ViewPager2.init(activity: FragmentActivity, fragments: ArrayList<Fragment>, isUserInputEnabled:Boolean = true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    this.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}
