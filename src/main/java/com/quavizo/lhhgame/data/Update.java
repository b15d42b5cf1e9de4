/*
 * Backend answer whose data is one UpdateData object.
 */
package com.quavizo.lhhgame.data;

public class Update extends BaseData<UpdateData> {
}
