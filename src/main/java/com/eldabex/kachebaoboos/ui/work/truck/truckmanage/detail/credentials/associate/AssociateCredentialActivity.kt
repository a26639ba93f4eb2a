/*
 * Hosts a tabbed list screen: five AssociateCredentialFragment pages, built with indexes 0 to 4,
 * are paged in a ViewPager whose tabs are linked to a TabLayout. The titles list supplies the tab
 * labels in the same order as the fragment indexes.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.associate

import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_associate_credential.*

class AssociateCredentialActivity : BaseActivity() {
    private val titles= arrayListOf("全部","未缴费","已缴费","办理中","已完结")
    private var startTime = ""
    private var endTime = ""
    private var customerName = ""
    private var orderId = ""
    private var orderName = ""
   val TAG = "UnsubscribeActivity"
    private val fragments = ArrayList<AssociateCredentialFragment>()
    override fun isWhiteStateView(): Boolean {
        return true
    }
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_associate_credential)
        // 0..4 is inclusive, giving five pages to match the five titles; index i is passed to get
        // and stored in that page's arguments, so adding a tab means changing both the range and
        // titles.
        for (i in 0..4) {
            fragments.add(AssociateCredentialFragment.get(i))
        }
        viewpager.adapter =
            TabPagerAdapter(supportFragmentManager, fragments, titles)
        // setupWithViewPager builds its tabs from the adapter already on the ViewPager, so it must
        // come after the adapter assignment.
        tabLayout.setupWithViewPager(viewpager)
        titleBar.rightClick {
        }

    }
}
