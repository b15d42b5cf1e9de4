/*
 * Login or register answer whose data is the account in SimpleData.
 */
package com.quavizo.lhhgame.data.reg_login;

import com.quavizo.lhhgame.data.BaseData;

public class Simple extends BaseData<SimpleData> {
}
