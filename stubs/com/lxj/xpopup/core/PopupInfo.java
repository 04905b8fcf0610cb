/* Stand-in for XPopup's popup options (see com.lxj.xpopup.XPopup): what the Builder hands to a popup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
