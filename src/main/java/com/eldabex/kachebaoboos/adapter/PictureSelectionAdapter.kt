/*
 * Shows a grid of picked picture paths with an optional add slot at the end, capped at max cells.
 * getItemCount adds the add slot only while there are fewer than max paths, and onBindViewHolder
 * treats the position equal to datas.size as that slot. A tap on an image or its delete icon goes
 * to the ImageClickListener by position, so the listener must be set before the user taps. In
 * isShow mode the add slot and every delete icon are hidden.
 */
package com.eldabex.kachebaoboos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlideHelper

class PictureSelectionAdapter(
    var datas: MutableList<String>,
    var max: Int
) : RecyclerView.Adapter<PictureSelectionAdapter.ViewHolder>() {

    var context: Context? = null
    private var listener: ImageClickListener? = null
    private var isShow = false

    interface ImageClickListener {
        fun onImageClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    /**
     * Constructor for display mode: passing isShow as true hides the add slot and the delete
     * icons.
     */
    constructor(
        datas: MutableList<String>,
        max: Int,
        isShow: Boolean
    ) : this(datas, max) {
        this.isShow = isShow
    }

    //设置监听器
    fun setImageClickListener(listener: ImageClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // With max 9, three paths give four cells (three pictures and the add slot), nine paths
        // give nine cells and no add slot, and twelve paths are cut to nine.
        return if (datas.size < max) datas.size + 1 else if (datas.size > max) max else datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.visibility = View.VISIBLE
        // Only the add slot reaches this branch, because picture positions run from 0 to
        // datas.size - 1.
        if (position == datas.size) {
            if (position == datas.size && datas.size == max) {
                holder.image.visibility = View.GONE
            }
            if (isShow) {
                holder.image.visibility = View.GONE
            }
            holder.image.setImageResource(R.drawable.hx_compose_pic_add)
            holder.show_delete.visibility = View.GONE

        } else {
            holder.show_delete.visibility = View.VISIBLE
            val path = datas[position]

            GlideHelper.load(
                context!!,
                path,
                holder.image
            )
        }
        holder.image.setOnClickListener {
            listener!!.onImageClick(position)
        }
        holder.show_delete.setOnClickListener {
            listener!!.onDeleteClick(position)
        }
        if (isShow) {
            holder.show_delete.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_picture_select, parent, false)
        val holder = ViewHolder(view)
        // Kept for GlideHelper in onBindViewHolder, which runs only after a holder has been
        // created here.
        context = parent.context
        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById<View>(com.xiaoka.app.R.id.image) as ImageView
        var show_delete: ImageView = itemView.findViewById<View>(R.id.ivDelete) as ImageView
    }
}
