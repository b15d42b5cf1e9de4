package com.quavizo.lhhgame.ui.widget.layoutmanager;

import android.content.Context;

/**
 * The same list manager as SyLinearLayoutManager, under the name MobileFragment uses.
 */
public class FullyLinearLayoutManager extends SyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
