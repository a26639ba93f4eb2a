/*
 * Stand-in for the RecyclerBanner module (com.example.library.banner), written for this project; it covers
 * only what the app calls: BannerLayout, a horizontal RecyclerView banner showing one page at a time;
 * setAdapter(adapter) fills it and, with more than one page, it moves on to the next page every few
 * seconds while it is on screen and not being dragged.
 */
package com.example.library.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayout extends FrameLayout {

    private static final long INTERVAL_MS = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private boolean playing;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                recyclerView.smoothScrollToPosition((currentPosition() + 1) % adapter.getItemCount());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // A finger on the banner holds the pages; letting go starts the timer again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stop();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    start();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPosition(0);
        stop();
        start();
    }

    private int currentPosition() {
        View snapped = snapHelper.findSnapView(layoutManager);
        return snapped == null ? layoutManager.findFirstVisibleItemPosition() : layoutManager.getPosition(snapped);
    }

    private void start() {
        if (!playing && isAttachedToWindow() && recyclerView.getAdapter() != null) {
            playing = true;
            postDelayed(advance, INTERVAL_MS);
        }
    }

    private void stop() {
        playing = false;
        removeCallbacks(advance);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
