/*
 * Feeds a grid of picked image paths, loading each with Glide into an item_photo cell and
 * appending one add tile after them while fewer than nine paths exist. Tapping a photo's delete
 * icon removes that path from the list passed in and refreshes the grid, so the caller's list is
 * edited in place.
 */
package com.eldabex.kachebaoboos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldabex.kachebaoboos.R;

import java.util.List;

public class PicAddGridAdapter extends BaseAdapter{

    private final Context mContext;
    private final List<String> mList;
    private final LayoutInflater inflater;

    public PicAddGridAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * One cell per path plus the add tile, capped at nine: 8 paths give 9 cells, while 9 paths
     * give 10, which exceeds 9, so only the 9 photos show and the add tile is dropped.
     */
    public int getCount() {
        int count = mList == null ? 1 : mList.size() + 1;
        return count > 9 ? mList.size() : count;
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_photo, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(com.xiaoka.app.R.id.image);
        ImageView deleteView = (ImageView) convertView.findViewById(com.xiaoka.app.R.id.deleteIv);
        if (position < mList.size()) {
            String path = mList.get(position);
            Glide.with(mContext)
                    .load(path)
                    .into(imageView);
        } else {
            deleteView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.hx_compose_pic_add);
        }
        deleteView.setOnClickListener(v -> {
            mList.remove(position);
            notifyDataSetChanged();
        });
        return convertView;
    }
}
