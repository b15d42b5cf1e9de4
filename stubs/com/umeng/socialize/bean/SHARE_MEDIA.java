// Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean), an outside share service that is not part of this app: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
