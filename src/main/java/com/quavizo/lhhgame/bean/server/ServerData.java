/*
 * Adds nothing to BaseTypeBean; it only gives the base type a distinct name.
 */
package com.quavizo.lhhgame.bean.server;

import com.quavizo.lhhlib.data.BaseTypeBean;

public class ServerData extends BaseTypeBean {
}
