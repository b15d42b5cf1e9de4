// Stand-in for Tencent's QQToken (com.tencent.connect.auth), part of an outside sign-in service that is not part of this app: an empty token.
package com.tencent.connect.auth;

public class QQToken {
}
