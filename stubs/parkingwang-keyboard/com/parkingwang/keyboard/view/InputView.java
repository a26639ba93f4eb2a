/*
 * Stand-in for the parkingwang vehicle keyboard (com.parkingwang.keyboard.view), written for this project;
 * it covers only what the app uses (updateNumber, getNumber) and what PopupKeyboard works with. It shows a
 * plate number in one cell per character: seven cells, and an eighth for new-energy plates that a tap on
 * it turns on. Tapping a cell selects it (never past the first empty one) and tells the keyboard, which
 * then pops up and writes into it.
 */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {

    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }

    private static final int CELLS = 8;
    private static final int SELECTED_COLOR = Color.rgb(0x41, 0x8A, 0xF9);
    private static final int BORDER_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);

    private final TextView[] cells = new TextView[CELLS];
    private final List<OnFieldViewSelectedListener> listeners = new ArrayList<>();
    private String number = "";
    private int selectedIndex;
    private boolean newEnergy;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CELLS; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClicked(index);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(cell, params);
            cells[i] = cell;
        }
        render();
    }

    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        listeners.add(listener);
    }

    public String getNumber() {
        return number;
    }

    /** Shows the given number (eight characters make it a new-energy plate) and selects the first empty cell. */
    public void updateNumber(String number) {
        if (number.length() == CELLS) {
            newEnergy = true;
        }
        int max = maxLength();
        this.number = number.length() > max ? number.substring(0, max) : number;
        selectedIndex = Math.min(this.number.length(), max - 1);
        render();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** True when every cell of the plate (seven, or eight for a new-energy plate) is filled. */
    public boolean isCompleted() {
        return number.length() == maxLength();
    }

    private int maxLength() {
        return newEnergy ? CELLS : CELLS - 1;
    }

    private void onCellClicked(int index) {
        if (index == CELLS - 1 && !newEnergy) {
            newEnergy = true;
        }
        selectedIndex = Math.min(index, Math.min(number.length(), maxLength() - 1));
        render();
        for (OnFieldViewSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelectedAt(selectedIndex);
        }
    }

    private void render() {
        for (int i = 0; i < CELLS; i++) {
            TextView cell = cells[i];
            boolean energyHint = i == CELLS - 1 && !newEnergy;
            cell.setText(i < number.length() ? String.valueOf(number.charAt(i)) : energyHint ? "新" : "");
            cell.setTextColor(energyHint ? Color.GRAY : Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(6);
            border.setStroke(i == selectedIndex ? 4 : 2, i == selectedIndex ? SELECTED_COLOR : BORDER_COLOR);
            cell.setBackground(border);
        }
    }
}
