/*
 * A row holder that looks up views by id when needed. Each setter returns the holder, so calls can
 * chain inside CommonAdapter.bindData. setCommonClickListener reports taps and long presses on the
 * whole row.
 */
package com.eldabex.kachebaoboos.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter with chainable setters.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches for the view on every call. An id that is missing, or that is not a TextView, is
     * skipped without error.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        View view = itemView.findViewById(viewId);
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    /** Taps and long presses on the row go to the listener with the row's position. */
    public CommonViewHolder setCommonClickListener(final onItemCommonClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves made since binding. It is
                // NO_POSITION (-1) while the row is being removed.
                if (listener != null) listener.onItemClickListener(getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, returning false lets the long press pass on to other
                // handlers. Returning true marks it as consumed.
                if (listener == null) return false;
                listener.onItemLongClickListener(getAdapterPosition());
                return true;
            }
        });
        return this;
    }
}
