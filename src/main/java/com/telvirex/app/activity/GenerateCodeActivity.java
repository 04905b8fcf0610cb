package com.telvirex.app.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvirex.R;
import com.telvirex.app.MyApplication;

/**
 * 二维码生成 (hidden Mine-tab entry): the QR code of the connected BMS's MAC (the saved
 * bt_device_address, the code that the host's scan button reads to connect), with the MAC under
 * it. With no BMS connected it shows the ble_alarm toast and no code. Its binding, GenerateCodeActivity_ViewBinding, wires only
 * the back arrow.
 */
public class GenerateCodeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_generate_code;
    }

    @Override
    public void initView() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(this, getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = SPStaticUtils.getString("bt_device_address");
        ((TextView) findViewById(R.id.tv_qr_mac)).setText(mac);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(mac, BarcodeFormat.QR_CODE, 400, 400);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            throw new IllegalStateException(e);     // a MAC always fits a QR code
        }
    }

    @OnClick(R.id.ivBack)
    void onIvBackClicked() {
        finish();
    }
}
