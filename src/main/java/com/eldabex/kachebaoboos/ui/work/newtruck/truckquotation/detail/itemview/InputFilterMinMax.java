/*
 * Limits an Android text field to whole numbers within a range: filter builds the text as it would
 * read after the edit, parses it, and keeps the edit only if the number lies in the range.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview;

import android.text.InputFilter;
import android.text.Spanned;

class InputFilterMinMax implements InputFilter {


    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Parses both bounds with Integer.parseInt, so a non-numeric string throws
     * NumberFormatException here, when the filter is built.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Existing text with the new input placed at the edit position
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Reached when the result is out of range or does not parse, such as an emptied field or a
        // lone minus sign, and the empty string cancels the edit; with bounds 1 and 100 and text
        // 10, typing 0 gives 100 and passes, and another 0 gives 1000 and is refused.
        return "";
    }


    private boolean isInRange(int a, int b, int c) {
        // Accepts the bounds in either order and includes both ends: bounds 10 and 1 let the same
        // values 1 to 10 through as bounds 1 and 10.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
