// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login): told how a Facebook
// request (such as a login) ended.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
