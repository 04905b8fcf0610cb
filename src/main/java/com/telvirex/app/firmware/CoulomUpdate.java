/*
 * Looks up a device's Bmob update row by serial number and hands the result to a listener. The
 * listener can then feed the row's hid to HexUpload.queryHex to fetch firmware. Two sub-interfaces
 * let callers implement a named callback while queryUpdate calls only update().
 */
package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

public class CoulomUpdate extends BmobObject {

    private String sn;
    private String version;
    private String desc;
    /**
     * The identifier passed to HexUpload.queryHex by queryFirmware.
     */
    private int hid;
    /**
     * Kept as an int, not a boolean, so its meaning depends on the values stored in the table.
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

        void update(CoulomUpdate model);
    }

    /**
     * The default update forwards to onSuccess, so implementers write only onSuccess.
     */
    public interface OnUpgradeListener extends UpdateListener {

        void onSuccess(CoulomUpdate model);

        @Override
        default void update(CoulomUpdate model) {
            onSuccess(model);
        }
    }

    /**
     * The default update forwards to onCoulomQueryDone, so a lambda can supply that method alone.
     */
    public interface OnCoulomUpdateListener extends UpdateListener {

        void onCoulomQueryDone(CoulomUpdate model);

        @Override
        default void update(CoulomUpdate model) {
            onCoulomQueryDone(model);
        }
    }

    public static void queryUpdate(String sn, String version, final UpdateListener updateListener) {
        BmobQuery<CoulomUpdate> query = new BmobQuery<>();
        // The row is matched on sn alone.
        query.addWhereEqualTo("sn", sn);
        query.findObjects(new FindListener<CoulomUpdate>() {
            @Override
            public void done(List<CoulomUpdate> list, BmobException e) {
                // Only a single match counts: zero rows, two rows with the same sn, or a null list
                // after an error all call update(null).
                if(list != null && list.size() == 1) {
                    updateListener.update(list.get(0));
                } else {

                    updateListener.update(null);
                }
            }
        });
    }

    /**
     * The update must be non-null, because getHid is called on it directly, so callers should
     * first check the null that queryUpdate can deliver.
     */
    public static void queryFirmware(TestUpdate update, HexUpload.UpdateListener listener) {
        HexUpload.queryHex(update.getHid(), listener);
    }

    public static void queryFirmware(CoulomUpdate update, HexUpload.UpdateListener listener) {
        HexUpload.queryHex(update.getHid(), listener);
    }



}
