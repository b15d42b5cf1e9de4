/*
 * Backend answer whose data is a list of ScqDataData entries.
 */
package com.quavizo.lhhgame.data.page_scq;

import com.quavizo.lhhgame.data.BaseData;

import java.util.ArrayList;

public class ScqData extends BaseData<ArrayList<ScqDataData>> {
}
