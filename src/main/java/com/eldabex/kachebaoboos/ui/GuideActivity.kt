/*
 * Runs a first-launch guide in which a ViewPager pages through the three images in icons, each
 * inflated from the image layout. A page listener shows jumpTv only while the last image is
 * selected. Tapping jumpTv opens LoginActivity, stores the first-launch flag as false and closes
 * the guide. Pressing back sends the user to the home screen.
 */
package com.eldabex.kachebaoboos.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.misatix.baselibrary.network.ClickUtils
import com.misatix.baselibrary.network.UserUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {
    val icons: Array<Int> =
        arrayOf(
            R.drawable.image1, R.drawable.image2,
            R.drawable.image3
        )
    //返回桌面
    override fun onBackPressed() {
        // The default back handling runs first, and then the home intent sends the user to the
        // launcher instead of a previous screen.
        super.onBackPressed()
        Log.e("WelcomAc", "onBackPressed")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }
    //绑定布局
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        //点击跳转
        ClickUtils.setClickConsumer(jumpTv) {
            start(LoginActivity::class.java)
            //把用户-第一次登录设置成false
            UserUtils.setFirstLaunch(this, false)
            // Finishing removes the guide from the back stack, so backing out of the login screen
            // does not return here.
            finish()
        }
        //监听跳转
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // With three icons the last index is 2, so jumpTv is visible on page 2 and hidden
                // on pages 0 and 1.
                jumpTv.visibility = if (position == icons.size - 1) View.VISIBLE else View.GONE
            }

        })

        viewpager.adapter = object : PagerAdapter() {
            // Each page's key is the view itself, because instantiateItem returns the inflated
            // view.
            override fun isViewFromObject(view: View, `object`: Any): Boolean =
                view == `object`

            override fun getCount(): Int = icons.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view =
                    layoutInflater.inflate(R.layout.image, container, false)
                view.findViewById<ImageView>(R.id.imageIv).setImageResource(icons[position])
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the same view that instantiateItem added, so pages that scroll away do
                // not pile up in the container.
                container.removeView(`object` as View)
            }
        }
    }
}
