package com.eldabex.kachebaoboos.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldabex.kachebaoboos.R;

/**
 * One row of a form: an input field (R.id.contentEdit) with an optional picture on its right and
 * a line of tips under it. A row given a click action becomes a chooser: its field no longer
 * takes typing and a tap anywhere runs the action.
 */
public class FormView extends LinearLayout {

    /** Gets the field's text after each change. */
    public interface OnEditChangeListener {
        void onEditChange(String text);
    }

    private final EditText contentEdit;
    private final ImageView rightIv;
    private final TextView tipsTv;
    private boolean tip;

    public FormView(Context context) {
        this(context, null);
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        setPadding(pad, dp(6), pad, dp(6));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        contentEdit = new EditText(context);
        contentEdit.setId(R.id.contentEdit);
        contentEdit.setBackground(null);
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentEdit.setSingleLine(true);
        row.addView(contentEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightIv = new ImageView(context);
        rightIv.setVisibility(GONE);
        row.addView(rightIv, new LayoutParams(dp(18), dp(18)));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tipsTv = new TextView(context);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipsTv.setVisibility(GONE);
        addView(tipsTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRightText(String text) {
        contentEdit.setText(text);
    }

    /** The field's text as typed. */
    public String getRightText() {
        return contentEdit.getText().toString();
    }

    /** The row's text, the same as getRightText. */
    public String getText() {
        return getRightText();
    }

    public void setText(String text) {
        setRightText(text);
    }

    public void setValue(String value) {
        contentEdit.setText(value);
    }

    /** The trimmed text; the literal text "null" counts as empty. */
    public String getValue() {
        String text = contentEdit.getText().toString();
        return "null".equals(text) ? "" : text.trim();
    }

    /** Same as getValue, kept for the screens that call it by this name. */
    public String getVaule() {
        return getValue();
    }

    public void setRightHint(String hint) {
        contentEdit.setHint(hint);
    }

    /** colorRes is a colour resource id. */
    public void setRightTextColor(int colorRes) {
        contentEdit.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Whether the field takes focus and typing. */
    public void setFocus(boolean focus) {
        contentEdit.setFocusable(focus);
        contentEdit.setFocusableInTouchMode(focus);
        if (!focus) contentEdit.clearFocus();
    }

    /** Read-only: the field shows its text but the keyboard never opens for it. */
    public void disableSoftKeyboard() {
        setFocus(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    /** Editable again; with showNow the field takes focus and the keyboard opens. */
    public void canSoftKeyboard(boolean showNow) {
        setFocus(true);
        if (showNow) {
            contentEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setEditChangeListener(final OnEditChangeListener listener) {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onEditChange(s.toString());
            }
        });
    }

    /** Makes the row a chooser: typing is off and a tap on the row or its field runs l. */
    public void click(View.OnClickListener l) {
        setFocus(false);
        setOnClickListener(l);
        contentEdit.setOnClickListener(l);
        rightIv.setOnClickListener(l);
    }

    /** As click, for rows that only answer a tap once at a time. */
    public void clickSingle(final View.OnClickListener l) {
        click(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - last < 1000) return;
                last = now;
                l.onClick(v);
            }
        });
    }

    public void setRightImg(int resId) {
        if (resId == 0) {
            rightIv.setImageDrawable(null);
        } else {
            rightIv.setImageResource(resId);
        }
    }

    public void setRightImgVisibility(boolean visible) {
        rightIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Size of the right picture in dp. */
    public void setRightImgLp(float widthDp, float heightDp) {
        LayoutParams params = (LayoutParams) rightIv.getLayoutParams();
        params.width = dp(widthDp);
        params.height = dp(heightDp);
        rightIv.setLayoutParams(params);
    }

    public void setTipsText(String text) {
        tipsTv.setText(text);
        tipsTv.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void clearTipsText() {
        setTipsText("");
    }

    /** colorRes is a colour resource id. */
    public void setTipsTextColorGreen(int colorRes) {
        tipsTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** colorRes is a colour resource id. */
    public void setTipsTextColorRed(int colorRes) {
        tipsTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** A flag the screen keeps on the row, e.g. that the entered number was reported. */
    public boolean isTip() {
        return tip;
    }

    public void setTip(boolean tip) {
        this.tip = tip;
    }

    /** bg is a colour text such as "#F2F8FF". */
    public void setBackgroudColor(String bg) {
        setBackgroundColor(Color.parseColor(bg));
    }

    // Every row's field has the same id, so each row keeps its field's state under the row's own
    // id; saved under the shared one, every row would restore the last row's text.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        SparseArray<Parcelable> field = new SparseArray<>();
        contentEdit.saveHierarchyState(field);
        state.putSparseParcelableArray("field", field);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        contentEdit.restoreHierarchyState(bundle.getSparseParcelableArray("field"));
    }
}
