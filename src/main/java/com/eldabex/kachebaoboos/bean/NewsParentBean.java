/*
 * Wraps one news list; the getter returns the stored list itself, which is null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of news.
 */
public class NewsParentBean {

    private ArrayList<NewsBean> newsRess;

    public ArrayList<NewsBean> getNewsRess() {
        return newsRess;
    }

    public void setNewsRess(ArrayList<NewsBean> newsRess) {
        this.newsRess = newsRess;
    }
}
