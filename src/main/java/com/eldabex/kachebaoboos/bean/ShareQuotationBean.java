/*
 * Carries a shared page's link, title, text and picture, all as strings, together with BaseBean's
 * result.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * What a shared page shows: its link, title, text and picture.
 */
public class ShareQuotationBean extends BaseBean {

    private String url;
    private String title;
    private String desc;
    private String pic;

    /**
     * Returns the same value as the inherited isSuccess(), exposed under a get-prefixed name for
     * callers that expect that form.
     */
    public boolean getSuccess() {
        return isSuccess();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
