package com.eldabex.kachebaoboos.base;

import com.eldabex.kachebaoboos.bean.BaseBean;

/**
 * Reply of an add call, read only for its success flag.
 */
public class BaseIdBean extends BaseBean {
}
