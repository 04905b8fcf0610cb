/* Stand-in for XPopup's callback (see com.lxj.xpopup.core.BasePopupView): told when a popup shows and when it is dismissed. */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
