package com.quavizo.lhhlib.data;

/**
 * Common parent of the typed list beans.
 */
public class BaseTypeBean {
}
