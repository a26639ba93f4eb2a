/*
 * Tracks open activities in one static list that holds at most one instance per class name.
 * addActivity registers an activity unless its class is already listed, and removeActivity drops
 * and finishes every entry whose class name matches.
 */
package com.eldabex.kachebaoboos.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCollector {

    public static List<Activity> activities=new ArrayList<>();

    /**
     * 往集合中添加活动（同类活动已存在时不添加）
     * @param activity
     */
    public static void addActivity(Activity activity)
    {
        boolean isFlag=true;
        for (Activity activity1:activities)
        {
            if(activity1.getClass().getName().equals(activity.getClass().getName()))
            {
                isFlag = false;
            }
        }
        // A second instance of an already listed class is never stored, so removeActivity will not
        // finish it.
        if(isFlag){ activities.add(activity); }
    }

    /**
     * 从活动集合中移除指定处理活动页面
     * @param exceptActivity 需要处理和去掉的页面
     */
    public static void removeActivity(String exceptActivity)
    {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext())
        {
            Activity activity = iterator.next();
            if(exceptActivity.equals(activity.getClass().getName()))
            {
                // Removing through the iterator avoids the ConcurrentModificationException a
                // direct list removal would cause mid-loop.
                iterator.remove();
                activity.finish();
            }
        }
    }


}
