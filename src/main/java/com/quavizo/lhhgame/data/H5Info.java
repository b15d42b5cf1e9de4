/*
 * Backend answer whose data is one H5GameInfo object.
 */
package com.quavizo.lhhgame.data;

public class H5Info extends BaseData<H5GameInfo> {
}
