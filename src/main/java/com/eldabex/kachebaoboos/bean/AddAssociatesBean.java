package com.eldabex.kachebaoboos.bean;

/**
 * Answer to adding an associate; only the envelope is read.
 */
public class AddAssociatesBean extends BaseBean {

}
