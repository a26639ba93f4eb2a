/*
 * Shows one agency's business records as seven tabs. The agency id arrives as an Intent extra, and
 * each tab title gets its own fragment built with the tab's index as its status. The pager and tab
 * layout are wired to the same two lists, so index i pairs title i with fragment i; for example,
 * the last title at index 6 loads status 6.
 */
package com.eldabex.kachebaoboos.ui.work.other.agencybusiness

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_agency_business.*

class AgencyBusinessActivity : BaseActivity() {
    private var agencyId: Int = 0

    var id: Int
        get() {
            return agencyId
        }
        set(value) {
            this.agencyId = value
        }

    companion object {
        private const val ID = "id"
        fun start(context: Context, id: Int) {
            val intent = Intent(context, AgencyBusinessActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    private val titles = arrayListOf("全部", "待确定", "已取消", "待办理", "办理中", "已完结", "未交费")
    private val fragments = ArrayList<AgencyBusinessFragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_business)
        val intent = intent
        // Falls back to 0 when the extra is absent. This must run before the fragments are built,
        // because each fragment copies this value into its arguments.
        agencyId = intent.getIntExtra(ID, 0)
        titles.forEachIndexed { index, s ->
            fragments.add(AgencyBusinessFragment.get(index, agencyId))
        }
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewpager)
    }
}
