/*
 * Stand-in for BGAProgressBar (cn.bingoogolapple.progressbar), which no registry here serves: a plain
 * android.widget.ProgressBar, declared in layouts with the XML constructor; it is a horizontal bar
 * of 0 to 100 unless the layout gives another style.
 */
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {
    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
