/*
 * Wraps the banner list; getBanners returns the stored list itself, and it is null until
 * setBanners is called.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class AdParentBean {

    private List<AdBean> banners;

    public List<AdBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdBean> banners) {
        this.banners = banners;
    }
}
