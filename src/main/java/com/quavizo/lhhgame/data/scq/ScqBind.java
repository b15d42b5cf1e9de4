/*
 * Backend answer with only state and msg, and no data part.
 */
package com.quavizo.lhhgame.data.scq;

import com.quavizo.lhhgame.data.BaseD;

public class ScqBind extends BaseD {
}
