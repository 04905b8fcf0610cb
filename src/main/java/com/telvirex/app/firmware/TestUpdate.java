/*
 * Queries a Bmob table of test update rows by serial number and returns exactly one row, or null,
 * to an UpdateListener. Its layout and listener adapters match CoulomUpdate, and the two are read
 * the same way. queryFirmware takes a found row and passes its hid to HexUpload.queryHex.
 */
package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

public class TestUpdate extends BmobObject {

    private String sn;
    private String version;
    private String desc;
    private int hid;
    /**
     * Stored as an int; nothing in this class interprets its value.
     */
    private int forceUpdate;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public interface UpdateListener {

        void update(TestUpdate model);
    }

    /**
     * Its default update calls onSuccess, so implementers supply only onSuccess.
     */
    public interface OnUpgradeListener extends UpdateListener {

        void onSuccess(TestUpdate model);

        @Override
        default void update(TestUpdate model) {
            onSuccess(model);
        }
    }

    /**
     * Its default update calls onCoulomQueryDone, so a lambda can supply that method alone.
     */
    public interface OnCoulomUpdateListener extends UpdateListener {

        void onCoulomQueryDone(TestUpdate model);

        @Override
        default void update(TestUpdate model) {
            onCoulomQueryDone(model);
        }
    }

    /**
     * The match uses only the sn column, and the callback arrives asynchronously after this method
     * returns.
     */
    public static void queryUpdate(String sn, String version, final UpdateListener updateListener) {
        BmobQuery<TestUpdate> query = new BmobQuery<>();
        query.addWhereEqualTo("sn", sn);
        query.findObjects(new FindListener<TestUpdate>() {
            @Override
            public void done(List<TestUpdate> list, BmobException e) {
                // A list of size 1 is required: an empty result, duplicates or a failed query with
                // a null list all give update(null).
                if(list != null && list.size() == 1) {
                    updateListener.update(list.get(0));
                } else {
                    updateListener.update(null);
                }
            }
        });
    }

    /**
     * The update must be non-null, because its hid is read directly and handed to
     * HexUpload.queryHex with the caller's listener.
     */
    public static void queryFirmware(TestUpdate update, HexUpload.UpdateListener listener) {
        HexUpload.queryHex(update.getHid(), listener);
    }

}
