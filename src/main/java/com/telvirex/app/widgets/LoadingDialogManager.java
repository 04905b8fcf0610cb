package com.telvirex.app.widgets;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * ==================================================================================
 * 加载对话框管理器。
 *
 * 整个应用同一时间只持有一个LoadingDialog实例，
 * 用完后由dismissLoading释放。
 * ==================================================================================
 */

public class LoadingDialogManager {

    // 当前持有的对话框实例
    private static LoadingDialog mLoadingDialog;

    // 这是一个“工具箱”，不应该被创建，所以构造函数是私有的。
    private LoadingDialogManager() {
    }

    /**
     * ==================================================================================
     * 显示对话框（简洁版）。
     * * 只提示“正在加载”，不带自定义文字。
     * ==================================================================================
     *
     * @param activity 对话框所属的Activity。
     */
    public static void showLoading(Activity activity) {
        // 第一次使用时才创建对话框。
        if (mLoadingDialog != null && mLoadingDialog.getOwnerActivity() != activity) {
            dismissLoading();
        }
        if (mLoadingDialog == null) {
            // The dialog stays tied to the activity passed; later calls from the same activity
            // reuse it, while another activity gets a new one.
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialog.setOwnerActivity(activity);
            // 用户取消时不做任何处理。
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Cancelling only closes the dialog; the instance stays set and is reused by the
                // next show.
                @Override
                public void onCancel(DialogInterface dialog) {
                    //用户取消操作
                }
            });
        }
        mLoadingDialog.show();
    }

    /**
     * ==================================================================================
     * 显示对话框（带提示文字版）。
     * * 创建对话框时使用给定的提示文字；若对话框已存在，则沿用原有的。
     * ==================================================================================
     *
     * @param activity   对话框所属的Activity。
     * @param loadingMsg 加载提示文字。
     */
    public static void showLoading(Activity activity, String loadingMsg) {
        // 仅在对话框尚未创建时使用该提示文字创建。
        if (mLoadingDialog != null && mLoadingDialog.getOwnerActivity() != activity) {
            dismissLoading();
        }
        if (mLoadingDialog == null) {
            // If a dialog of this activity already exists, loadingMsg is ignored and the old text
            // stays until dismissLoading clears the instance.
            mLoadingDialog = new LoadingDialog(activity, loadingMsg);
            mLoadingDialog.setOwnerActivity(activity);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //用户取消操作
                }
            });
        }
        mLoadingDialog.show();
    }

    /**
     * ==================================================================================
     * 关闭对话框并释放实例。
     * ==================================================================================
     */
    public static void dismissLoading() {
        // 检查对话框是否存在。
        if (mLoadingDialog != null) {
            try {
                // Any failure here is swallowed and the field is still cleared below, so the next
                // show builds a new dialog.
                mLoadingDialog.dismiss();
            } catch (Exception e) {
                // 关闭失败时忽略异常。
            }
            //注意： 因为只用一个对话框，每次使用完毕，必须释放（将其设为null），
            // 否则下次会一直复用旧的实例；
            mLoadingDialog = null;
        }
    }
}
