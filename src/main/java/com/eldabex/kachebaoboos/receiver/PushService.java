/*
 * Extends JPush's JCommonService without adding members, so all behavior is inherited.
 */
package com.eldabex.kachebaoboos.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
