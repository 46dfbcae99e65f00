// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): told the outcome of deep link
// resolution. No AppsFlyer server is reached here.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
