/*
 * Backend answer whose data is a list of banner pictures with click targets.
 */
package com.quavizo.lhhgame.bean.banner;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

public class Banner extends BaseData<List<BannerBean>> {
}
