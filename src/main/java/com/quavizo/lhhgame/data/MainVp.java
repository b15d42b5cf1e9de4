/*
 * Backend answer whose data is the list of banner pictures and targets.
 */
package com.quavizo.lhhgame.data;

import java.util.List;

public class MainVp extends BaseData<List<MainVpData>> {
}
