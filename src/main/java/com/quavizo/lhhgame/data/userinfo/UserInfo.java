/*
 * Backend answer whose data is one UserInfoData, the same type as pay User.
 */
package com.quavizo.lhhgame.data.userinfo;

import com.quavizo.lhhgame.data.BaseData;

public class UserInfo extends BaseData<UserInfoData> {
}
