// Stand-in for the Facebook SDK (com.facebook.android:facebook-login).
package com.facebook.login

/** A finished login: its access token and the permissions granted and refused. */
class LoginResult(
    val accessToken: String,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)
