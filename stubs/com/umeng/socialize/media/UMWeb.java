// Stand-in for Umeng's UMWeb (com.umeng.socialize.media), an outside share service that is not part of this app: a web page to share, never sent anywhere.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
