/*
 * Shows a service popup whose four image slots are filled from rows of an online support table.
 * onCreate first paints the slots from a JSON copy cached in SPStaticUtils, then queries the table
 * through Bmob. When rows come back, it caches them and repaints the slots, so the cached images
 * show until the query returns. Each row is routed by its image id to one slot, where Glide loads
 * its image URL and its hyperlink is recorded in iconMap.
 */
package com.telvirex.app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.bean.OnlineSupportTable1;
import com.telvirex.app.util.JsonTools;

import java.util.HashMap;
import java.util.List;

public class ServicePopup extends CenterPopupView {
    /**
     * Keys are slot numbers 1, 3, 4 or 5, as set in procressAdImage. A later row with the same
     * image id replaces the earlier link.
     */
    private  HashMap<Integer, String> iconMap = new HashMap<Integer, String>();
    private View.OnClickListener listener;
    private  RequestOptions options = new RequestOptions();
    public ServicePopup(Context context) {
        super(context);
    }

    public ServicePopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_service1;
    }

    @Override
    protected void onCreate() {
        // Centre crop is set on the shared options, which every Glide load in procressAdImage
        // uses.
        options.centerCrop();
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });


        loadServiceAdList();

        //获取广告表内容
        BmobQuery<OnlineSupportTable1> query = new BmobQuery<OnlineSupportTable1>();
        query.findObjects(new FindListener<OnlineSupportTable1>() {
            @Override
            public void done(List<OnlineSupportTable1> object, BmobException e) {
                // A failed query or an empty result leaves both the cache and the images already
                // painted from it untouched. The exception itself is not inspected.
                if (object == null || object.size()<=0) {
                    return;
                }
                updateServiceAdList(object);
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }



    public   void loadServiceAdList() {
        // An empty or missing entry, or JSON that yields no items, leaves every slot as laid out.
        String json = SPStaticUtils.getString("start_serviceAd_list");
        if (!TextUtils.isEmpty(json)) {
            List<OnlineSupportTable1> data = JsonTools.jsonToList(json,OnlineSupportTable1.class);
            if (data == null || data.size() <= 0) {
                return;
            }
            for (OnlineSupportTable1 item : data) {
                procressAdImage(item);
            }
        }
    }



    public void updateServiceAdList(List<OnlineSupportTable1> object) {
        // The fresh list is cached before painting, so the next popup starts from these rows.
        SPStaticUtils.put("start_serviceAd_list", JsonTools.bean2Json(object));
        for (OnlineSupportTable1 item : object) {
            procressAdImage(item);
        }
    }

    private void procressAdImage(OnlineSupportTable1 item) {
        // The query callback may arrive after the hosting screen has been destroyed.
        if (isHostGone()) {
            return;
        }
        // Id 100 fills ivSer0, 102 fills ivSer2, 103 fills ivSer3 and 104 fills ivSer1. Any other
        // id, such as 101, is ignored.
        switch (item.getImage_id()) {
            case 100: {
                ImageView iv = (ImageView) findViewById(R.id.ivSer0);
                Glide.with(this).load(item.getUrl()).apply(options).into(iv);
                iconMap.put(1, item.getHyperlink());
                break;
            }
            case 102: {
                ImageView iv = (ImageView) findViewById(R.id.ivSer2);
                Glide.with(this).load(item.getUrl()).apply(options).into(iv);
                iconMap.put(3, item.getHyperlink());
                break;
            }
            case 103: {
                ImageView iv = (ImageView) findViewById(R.id.ivSer3);
                Glide.with(this).load(item.getUrl()).apply(options).into(iv);
                iconMap.put(4, item.getHyperlink());
                break;
            }
            case 104: {
                ImageView iv = (ImageView) findViewById(R.id.ivSer1);
                Glide.with(this).load(item.getUrl()).apply(options).into(iv);
                iconMap.put(5, item.getHyperlink());
                break;
            }
            default: {
                break;
            }
        }
    }

    private boolean isHostGone() {
        Context context = getContext();
        // The loop walks the wrapper chain to the first Activity. If none is found, the host is
        // treated as present and loading goes on.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

}
