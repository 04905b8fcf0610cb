package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * One service image: which slot it fills (image_id), the image URL, the page a tap opens and the
 * language it is for. The service popup caches these rows as JSON under "start_serviceAd_list",
 * where the service tab reads them as AdImageTable.
 */
public class OnlineSupportTable1 extends BmobObject {

    private int image_id;
    private String url;
    private String hyperlink;
    private boolean is_english;

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public boolean isIs_english() {
        return is_english;
    }

    public void setIs_english(boolean is_english) {
        this.is_english = is_english;
    }
}
