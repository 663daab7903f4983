/*
 * Gson type token that captures List<String> so string lists can be deserialized.
 */
package com.mitanor.sdk.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>>{}
