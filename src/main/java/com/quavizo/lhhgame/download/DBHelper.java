/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quavizo.lhhgame.download;

public class DBHelper {
}
