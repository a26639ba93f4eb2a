/*
 * Feeds a RecyclerView with one cell per string in a list, each string handed to GlideHelper as
 * the image source for the pdfImageIv view of item_release_msg. The adapter holds the caller's
 * list itself, so when other code reorders or edits that list, the cells follow once the adapter
 * is notified of the change.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.aboutpdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.util.GlideHelper;

import java.util.List;

/**
 * Grid of PdfHandleActivity: one cell per picked image, in the order the PDF is built from; the
 * activity's drag helper reorders the shared list.
 */
public class ReleaseMsgAdapter extends RecyclerView.Adapter<ReleaseMsgAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;

    public ReleaseMsgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_release_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind asks GlideHelper for the entry at this position, so a recycled holder is
        // pointed at the current list entry rather than the one it showed before.
        GlideHelper.INSTANCE.load(context, list.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the image view once when the holder is created, so binding does no view lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.pdfImageIv);
        }
    }
}
