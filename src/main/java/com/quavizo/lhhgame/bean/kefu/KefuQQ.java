package com.quavizo.lhhgame.bean.kefu;

import com.quavizo.lhhgame.data.BaseData;

import java.util.List;

/**
 * Answer of kefu: the service contacts, each a nickname and a QQ number.
 */
public class KefuQQ extends BaseData<KefuQQ.DataBean> {

    public static class DataBean {
        private List<ServiceBean> service;

        public List<ServiceBean> getService() {
            return service;
        }

        public static class ServiceBean {
            private String nickname;
            private String qq;

            public String getNickname() {
                return nickname;
            }

            public String getQq() {
                return qq;
            }
        }
    }
}
