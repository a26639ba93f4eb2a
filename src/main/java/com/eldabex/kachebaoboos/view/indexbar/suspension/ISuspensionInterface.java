package com.eldabex.kachebaoboos.view.indexbar.suspension;

/**
 * An item of a list with section titles: the title of its section, and whether it has one.
 */
public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
