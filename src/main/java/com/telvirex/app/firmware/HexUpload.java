package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

/**
 * Bmob row for one uploaded firmware image: hid is its key (the hid of FirmwareUpdate,
 * CoulomUpdate and TestUpdate rows), url where the file is, version the firmware it holds and
 * productClass the board it is for.
 */
public class HexUpload extends BmobObject {

    private int hid;
    private String url;
    private String version;
    private String productClass;

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }

    /**
     * Passes the first row with this hid to the listener, or null when there is none or the query
     * fails.
     */
    public static void queryHex(int hid, final UpdateListener listener) {
        BmobQuery<HexUpload> query = new BmobQuery<>();
        query.addWhereEqualTo("hid", hid);
        query.findObjects(new FindListener<HexUpload>() {
            @Override
            public void done(List<HexUpload> list, BmobException e) {
                listener.update(list != null && list.size() > 0 ? list.get(0) : null);
            }
        });
    }

    /**
     * The version of the first row with this hid. onError is also called when the query succeeds
     * but finds no row; e is then null.
     */
    public static void queryVersion(int hid, final OnUrlListener listener) {
        BmobQuery<HexUpload> query = new BmobQuery<>();
        query.addWhereEqualTo("hid", hid);
        query.findObjects(new FindListener<HexUpload>() {
            @Override
            public void done(List<HexUpload> list, BmobException e) {
                if (e == null && list != null && list.size() > 0) {
                    listener.onSuccess(list.get(0).getVersion());
                } else {
                    listener.onError(e);
                }
            }
        });
    }

    public interface UpdateListener {

        void update(HexUpload upload);
    }

    public interface CallBack extends UpdateListener {

        void callBack(HexUpload upload);

        @Override
        default void update(HexUpload upload) {
            callBack(upload);
        }
    }

    public interface OnHexUpdateDoneListener extends UpdateListener {

        void onHexUpdateDone(HexUpload hexUpload);

        @Override
        default void update(HexUpload upload) {
            onHexUpdateDone(upload);
        }
    }

    /**
     * The same listener as APKUpdata's: the text found, or the error.
     */
    public interface OnUrlListener extends APKUpdata.OnUrlListener {
    }
}
