/*
 * A Bmob cloud row describing one help document: its name, URL and format, plus flags for English,
 * CM and HB.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

public class HelpDocTable extends BmobObject{

    private String doc_name;
    private String url;
    private String doc_format;
    /**
     * The three flags are primitive booleans, so a row without a value reads as false rather than
     * null.
     */
    private boolean is_english;

    private boolean isCM;
    private boolean isHB;

    public String getDoc_name() {
        return doc_name;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDoc_format() {
        return doc_format;
    }

    public void setDoc_format(String doc_format) {
        this.doc_format = doc_format;
    }

    public boolean isIs_english() {
        return is_english;
    }

    public boolean isIs_CM(){return isCM;}
    public boolean isIs_HB(){return isHB;}

    /**
     * The setter names take the form setisIs_, while the getters are named isIs_CM and isIs_HB.
     */
    public void setisIs_CM(boolean isCM){this.isCM = isCM;}
    public void setisIs_HB(boolean isHB){this.isHB = isHB;}

    public void setIs_english(boolean is_english) {
        this.is_english = is_english;
    }
}
