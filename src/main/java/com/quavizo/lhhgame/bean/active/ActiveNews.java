/*
 * Declares an empty class; it holds no fields and defines no behaviour.
 */
package com.quavizo.lhhgame.bean.active;

public class ActiveNews {
}
