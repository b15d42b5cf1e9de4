package com.quavizo.lhhgame.bean.pay;

import com.quavizo.lhhgame.data.BaseData;
import com.quavizo.lhhgame.data.userinfo.UserInfoData;

/**
 * Answer of getuserinfo.
 */
public class User extends BaseData<UserInfoData> {
}
