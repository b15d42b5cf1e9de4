package com.quavizo.lhhgame.enums;

/**
 * Codes are declared out of numeric order; check every value before adding a new one.
 */
public interface GameHallApiConstance {

    int GAME_NORMAL = 1;//游戏大厅网络请求的数据  apicode通用
    int GAME_ZIMU = 2;
    int GAME_TYPE = 3;
    int GAME_SEARCH = 4;

    int GAME_NEW = 6;//新游戏

    int H5_SEARCH = 5;//h5游戏大厅网络请求的数据


    int H5_NORMAL = 9;//加载H5游戏url
    int GAME_ZK_UP = 7;//折扣游戏 标签选择
    int GAME_ZK_DOWN = 8;//折扣游戏 列表
    int GAME_PLAT = 10;//首次 同时加载顶部悬浮首次充值信息
    int GAME_PLAT_H5 = 11;//H5首次 同时加载积分优惠信息

}
