// Stand-in for the channel framework's role data (com.bzsuper.sdk); the SDK does not read it.
package com.bzsuper.sdk;

public class UserExtraData {
}
