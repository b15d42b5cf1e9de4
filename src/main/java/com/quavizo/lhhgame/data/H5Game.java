/*
 * Backend answer whose data is a list of H5GameBean entries.
 */
package com.quavizo.lhhgame.data;

import com.quavizo.lhhgame.ui.adapter.H5GameBean;

import java.util.ArrayList;

public class H5Game extends BaseData<ArrayList<H5GameBean>> {
}
