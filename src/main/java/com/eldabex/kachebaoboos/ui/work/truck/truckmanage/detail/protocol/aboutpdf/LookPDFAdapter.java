/*
 * Binds a list of VideoModel entries to an AdapterView, one row per entry, showing each entry's
 * name in the fileNameTv text of item_look_pdf. The adapter keeps the caller's list itself rather
 * than a copy, so rows follow later changes to that list once the adapter is notified.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.aboutpdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.util.pdfutils.VideoModel;

import java.util.List;

/**
 * Rows of LookPDFActivity's list: the file name of each saved PDF.
 */
public class LookPDFAdapter extends BaseAdapter {

    private final Context context;
    private final List<VideoModel> list;

    public LookPDFAdapter(Context context, List<VideoModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text is always reset below, so it never keeps a
        // previous entry's name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_look_pdf, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.fileNameTv)).setText(list.get(position).getName());
        return convertView;
    }
}
