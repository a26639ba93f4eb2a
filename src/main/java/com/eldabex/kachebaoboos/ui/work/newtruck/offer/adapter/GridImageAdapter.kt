/*
 * Backs a grid of image paths or URLs capped at max, with one extra trailing cell that acts as an
 * add-picture button while fewer than max images are held. getItemViewType marks the position
 * equal to list.size as that add cell, and every earlier position as a picture loaded through
 * GlideHelper. Clicks are not handled here; they are passed to three optional listeners, which
 * receive positions and the adapter's list itself. With isShow true the grid only displays: delete
 * icons are gone and the add cell is not bound. Neither remove nor setList calls a notify method,
 * so the caller must refresh the grid.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlideHelper

class GridImageAdapter constructor(context: Context?,
                                   private val isShow: Boolean  = false,
                                   val max: Int  = 9) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private var list: ArrayList<String> = ArrayList()
    private var mItemClickListener: ItemClickListener? = null
    private var mDeleteItemListener: DeleteItemListener? = null
    private var listener : OnAddPicClickListener? = null

    /**
     * True only for the slot one past the last image; getItemCount adds that slot only while
     * list.size < max, so with a full list no position matches.
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position.toInt() == list.size
    }


    fun addDeleteItemListener(l: DeleteItemListener) {
        mDeleteItemListener = l
    }

    fun addItemClickListener(l: ItemClickListener) {
        mItemClickListener = l
    }

    fun addOnAddPicClickListener(listener: OnAddPicClickListener) {
        this.listener = listener
    }

    fun getData() : ArrayList<String>{
        return list
    }

    /**
     * For example, with max 9, three images give four cells (three pictures plus the add cell),
     * and nine images give nine cells with no add cell.
     */
    override fun getItemCount(): Int {
        return if (list.size < max) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * Positions at or beyond list.size are ignored.
     */
    fun remove(position: Int) {
        if (position < list.size) {
            list.removeAt(position)
        }
    }

    /**
     * Keeps the caller's list object, not a copy, so later changes made through either reference
     * show up in both places.
     */
    fun setList(list: ArrayList<String>) {
        this.list = list
    }
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        val viewType: Int = getItemViewType(position)
        if (viewType == TYPE_CAMERA) {
            if (!isShow) {
                viewHolder.mImg.setImageResource(R.drawable.hx_compose_pic_add)
                viewHolder.mImg.setOnClickListener {
                    if (listener != null) {
                        // The listener receives the adapter's own list, not a copy.
                        listener?.onAddPicClick(list)
                    }
                }
                // INVISIBLE keeps the delete icon's layout space while hiding it on the add cell.
                viewHolder.mIvDel.setVisibility(View.INVISIBLE)
            }
        } else {
            if (isShow) {
                viewHolder.mIvDel.setVisibility(View.GONE)
            } else {
                viewHolder.mIvDel.setVisibility(View.VISIBLE)
            }
            viewHolder.mIvDel.setOnClickListener(View.OnClickListener {
                // Read at click time rather than captured from position, because a row can move
                // after binding without being rebound.
                val index = viewHolder.adapterPosition
                // 这里有时会返回-1造成数据下标越界
                if (index == RecyclerView.NO_POSITION) return@OnClickListener
                if (list.size > index) {
                    if (mDeleteItemListener != null) {
                        // Nothing is removed here; the listener gets the index and its path and
                        // decides what to do.
                        mDeleteItemListener?.delete(index, list[index])
                    }
                }
            })

            GlideHelper.load(viewHolder.itemView.context, list[position], viewHolder.mImg)

            viewHolder.itemView.setOnClickListener {
                if (mItemClickListener != null) {
                    val adapterPosition = viewHolder.adapterPosition
                    if (mItemClickListener != null) {
                        mItemClickListener?.onItemClick(adapterPosition, list)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): ViewHolder {
        // Both view types share one layout; only the binding differs.
        val view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView
        var mIvDel: ImageView

        init {
            mImg = view.findViewById(R.id.fiv)
            mIvDel = view.findViewById(R.id.iv_del)
        }
    }

    interface DeleteItemListener {
        fun delete(index: Int, url: String)
    }

    interface ItemClickListener {
        fun onItemClick(adapterPosition: Int, list: ArrayList<String>)
    }

    interface OnAddPicClickListener {
        fun onAddPicClick(list: ArrayList<String>)
    }

    companion object {
        const val TAG: String = "PictureSelector"

        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    /**
     * The inflater is built once from the constructor context and used for every cell.
     */
    init {
        mInflater = LayoutInflater.from(context)
    }
}
