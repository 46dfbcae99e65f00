// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the answer to a Graph API
// request, its JSON body or its error. No Graph API can be reached here.
package com.facebook

import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?, val error: FacebookException?)
