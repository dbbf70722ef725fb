/*
 * Stand-in for the third-party SwipeMenuListView, which no package registry serves. The app uses
 * it only as a plain ListView, so that is all this is.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
