/*
 * Callback pair reporting whether a bind request succeeded or failed.
 */
package com.mitanor.sdk.ui.error;

/**
 * 绑定结果监听
 *
 */

public interface BindListener {
    void onBindSucceeded();

    void onBindFailed();
}
