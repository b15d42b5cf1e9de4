/*
 * Declares an empty class with no fields or methods.
 */
package com.quavizo.lhhgame.bean.download;

public class HawkDownloadManager {
}
