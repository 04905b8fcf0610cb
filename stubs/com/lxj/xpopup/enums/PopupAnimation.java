/* Stand-in for XPopup's animation names (see com.lxj.xpopup.XPopup); the stand-in draws no animation. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop
}
