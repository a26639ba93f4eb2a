/*
 * Keeps a list of index letters, draws them evenly spaced down the bar and maps a touch's height
 * to one of them. setmSourceDatas converts each item's target text to upper-case pinyin with
 * pinyin4j, files the item under its first letter or "#", and sorts the list in place. With
 * setNeedRealIndex(true) called beforehand, it also replaces the letters with the tags actually
 * used. A press or drag shows the letter in the hint view and scrolls the first item with that tag
 * to the top; lifting hides the hint.
 */
package com.eldabex.kachebaoboos.view.indexbar.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldabex.kachebaoboos.view.indexbar.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The A-Z bar beside a list sorted by pinyin: setmSourceDatas works out each item's pinyin and
 * letter and sorts the list; touching a letter shows it in the hint view and scrolls the list to
 * the first item filed under it.
 */
public class IndexBar extends View {

    /** Told when a finger goes down on the bar. */
    public interface OnPressViewListener {
        void down();
    }

    /**
     * The alphabet plus "#", the bucket for items whose pinyin does not begin with a letter from A
     * to Z.
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters drawn on the bar: a copy of INDEX_STRING until real-index mode replaces it with
     * the tags found, in sorted order.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private OnPressViewListener onPressViewListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one letter's slot in pixels, recomputed on size change and before each draw.
     */
    private int mGapHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: the bar shows only the letters that items are filed under. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setOnPressViewListener(OnPressViewListener listener) {
        onPressViewListener = listener;
        return this;
    }

    /** Fills in each item's pinyin and letter and sorts the given list in place by them. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas == null) return this;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            // Items that opt out keep whatever pinyin and tag they already have.
            if (!bean.isNeedToPinyin()) continue;
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            // Only a single upper-case Latin letter counts as a tag; a target starting with a
            // digit, e.g. "3D", gets the pinyin "3D" and the tag "#".
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
        }
        // Sorting before the tags are collected makes real-index mode list its letters in order,
        // with "#" last.
        sortByIndex(sourceDatas);
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!mIndexDatas.contains(bean.getBaseIndexTag())) mIndexDatas.add(bean.getBaseIndexTag());
            }
        }
        requestLayout();
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sortByIndex(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // "#" goes after the letters.
                boolean aHash = "#".equals(a.getBaseIndexTag());
                boolean bHash = "#".equals(b.getBaseIndexTag());
                // Items that are not "#" come before "#" items whatever their pinyin; within each
                // group a plain string comparison of the pinyin decides, and a null pinyin counts
                // as empty, so it sorts first.
                if (aHash != bHash) return aHash ? 1 : -1;
                String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                return pa.compareTo(pb);
            }
        });
    }

    /** Upper-case pinyin of the Chinese characters of text; other characters stay as they are. */
    static String toPinyin(String text) {
        if (text == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // The text is trimmed, then mapped one character at a time; a character with several
        // readings takes the first one pinyin4j returns.
        for (char c : text.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                // Characters with no pinyin reading pass through upper-cased.
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGap();
    }

    private void computeGap() {
        // At least 1, so an empty letter list does not divide by zero.
        int count = Math.max(mIndexDatas.size(), 1);
        // E.g. 550 px of inner height over 27 letters gives 20 px slots, leaving 10 px unused at
        // the bottom.
        mGapHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed here as well, because the letter count can change after the last size change.
        computeGap();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centre = getPaddingTop() + mGapHeight * i + mGapHeight / 2f;
            // Shifting the slot centre by half of ascent plus descent puts the middle of the text
            // on that centre.
            float baseline = centre - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onPressViewListener != null) onPressViewListener.down();
                setBackgroundColor(Color.parseColor("#22000000"));
                // fall through: the touched letter counts at once
            case MotionEvent.ACTION_MOVE:
                if (mGapHeight > 0 && !mIndexDatas.isEmpty()) {
                    // E.g. with 20 px slots and padding top 10, a touch at y 75 gives (75 - 10) /
                    // 20 = 3, the fourth letter, D. The clamp keeps drags above or below the bar
                    // on the first or last letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / mGapHeight);
                    index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                    pressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                return true;
        }
    }

    private void pressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        // Without a layout manager or data, a press only updates the hint.
        if (mLayoutManager == null || mSourceDatas == null) return;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Offset 0 puts the item at the very top; a letter that no item is filed under
                // leaves the list where it is.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
