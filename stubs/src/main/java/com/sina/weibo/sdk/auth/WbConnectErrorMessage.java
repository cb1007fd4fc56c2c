// Stand-in for the Sina Weibo SDK's WbConnectErrorMessage (com.sina.weibo.sdk.auth). Not the
// real SDK: the project only receives it in WbAuthListener#onFailure and reads nothing.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
