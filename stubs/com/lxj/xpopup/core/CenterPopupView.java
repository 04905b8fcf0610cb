/* Stand-in for XPopup's centred popup (see com.lxj.xpopup.core.BasePopupView): content in the middle of the window. */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
