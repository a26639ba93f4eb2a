/*
 * Builds a black full screen pager in code. Each page is an ImageView into which Glide loads one
 * entry of the photos list, and a TextView at the top centre shows the page counter. start packs
 * the list and the starting index into the intent, and onCreate reads them back. The pager jumps
 * to the starting page without animation. The page change callback keeps the counter current as
 * the user swipes.
 */
package com.eldabex.kachebaoboos.view.viewactivity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * Shows pictures (URLs or file paths) full screen, one page each, starting at the given one;
 * "n/total" tells where the user is, and a tap closes the screen.
 */
class PhotoViewActivity : AppCompatActivity() {

    companion object {
        private const val PHOTOS = "photos"
        private const val POSITION = "position"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, photos: List<String?>, position: Int = 0) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putStringArrayListExtra(PHOTOS, ArrayList(photos))
            intent.putExtra(POSITION, position)
            // A context that is not an Activity, such as the application, has no task to start
            // into, so NEW_TASK is added. From an Activity, the screen joins the caller's task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager has no pages and the counter stays
        // blank.
        val photos = intent.getStringArrayListExtra(PHOTOS) ?: arrayListOf()
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager2(this)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val indexTv = TextView(this)
        indexTv.setTextColor(Color.WHITE)
        val pad = (16 * resources.displayMetrics.density).toInt()
        indexTv.setPadding(pad, pad, pad, pad)
        root.addView(indexTv, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        setContentView(root)

        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // A tap on any image closes the whole screen, not just that page.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The holder's view is always the ImageView made in onCreateViewHolder, so the
                // cast holds.
                Glide.with(this@PhotoViewActivity).load(photos[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = photos.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indexTv.text = "${position + 1}/${photos.size}"
            }
        })
        val start = intent.getIntExtra(POSITION, 0)
        // An out of range start, for example 5 with 3 photos or -1, is ignored and the pager stays
        // on page 0.
        if (start in photos.indices) pager.setCurrentItem(start, false)
        // Seeds the counter from currentItem: starting at 2 with 4 photos shows "3/4". With no
        // photos the counter is blank rather than "1/0".
        indexTv.text = if (photos.isEmpty()) "" else "${pager.currentItem + 1}/${photos.size}"
    }
}
