/*
 * Fetches the Bmob firmware-update row for one serial number and passes it to an UpdateListener.
 * The listener can then send its hid to HexUpload.queryHex. The row also carries an is_open flag
 * and a forceUpdate value, which are only stored and returned here.
 */
package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import java.util.List;

public class FirmwareUpdate extends BmobObject {

    private String sn;
    private String version;
    private String desc;
    /**
     * Exposed as getIsOpen and setIsOpen, not under its field name.
     */
    private boolean is_open;
    private int hid;
    /**
     * An int, so a new object reads 0 until it is set.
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

    public boolean getIsOpen() { return is_open; }

    public void setIsOpen(boolean is_open) { this.is_open = is_open;}

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public interface UpdateListener {

        /**
         * Receives the single matching row, or null when there is not exactly one.
         */
        void update(FirmwareUpdate model);
    }

    public static void queryUpdate(String sn, String version, final UpdateListener updateListener) {
        BmobQuery<FirmwareUpdate> query = new BmobQuery<>();
        // The version argument takes no part in the match; only sn filters rows.
        query.addWhereEqualTo("sn", sn);
        query.findObjects(new FindListener<FirmwareUpdate>() {
            @Override
            public void done(List<FirmwareUpdate> list, BmobException e) {
                // The exception is not checked, so an error shows up here only as a null list and
                // ends in update(null).
                if(list != null && list.size() == 1) {
                    updateListener.update(list.get(0));
                    // Both branches print the list to standard output after notifying the
                    // listener.
                    System.out.println("0418"+list);
                } else {

                    updateListener.update(null);
                    System.out.println("0418"+list);
                }
            }
        });
    }

    /**
     * Calls getHid without a null check, so the null from a failed queryUpdate must not be passed
     * in.
     */
    public static void queryFirmware(FirmwareUpdate update, HexUpload.UpdateListener listener) {
        HexUpload.queryHex(update.getHid(), listener);
    }
}
