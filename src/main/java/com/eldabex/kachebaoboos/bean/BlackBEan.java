package com.eldabex.kachebaoboos.bean;

/**
 * Has no fields or methods.
 */
public class BlackBEan{}
