/*
 * ItemTouchHelper preset with a DefaultItemTouchHelpCallback built from the given listener; the
 * drag and swipe switches are forwarded to that callback.
 */
package com.eldabex.kachebaoboos.util.drag;

public class DefaultItemTouchHelper extends YolandaItemTouchHelper {

    private final DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // The cast always succeeds because getCallback returns the callback created on the line
        // above.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }


    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }
}
