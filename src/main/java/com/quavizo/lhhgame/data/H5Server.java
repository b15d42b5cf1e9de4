/*
 * Backend answer whose data is a list of H5 server openings.
 */
package com.quavizo.lhhgame.data;

import java.util.ArrayList;

public class H5Server extends BaseData<ArrayList<H5ServerBean>> {
}
