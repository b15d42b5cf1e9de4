/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.quavizo.lhhgame.data.order;

public class ContinuePay {
}
