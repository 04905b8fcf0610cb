/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the Builder takes the options
 * that the app sets and hands them to a popup; BasePopupView shows it in a Dialog window.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** Kept for the caller; the stand-in shows and hides without animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** Kept for the caller; the stand-in opens no soft keyboard by itself. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Moves the popup down by this many pixels. */
        public Builder offsetY(int px) {
            info.offsetY = px;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
