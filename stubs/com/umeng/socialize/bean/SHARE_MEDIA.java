// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (share platforms; only the names are used).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
