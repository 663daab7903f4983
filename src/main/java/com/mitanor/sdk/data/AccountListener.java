/*
 * Sends every UserStore change (save, switch, remove) to LoginManager.reloadUsers, so the
 * manager's recent and cached lists match storage. The manager registers it in its constructor and
 * removes it in release.
 */
package com.mitanor.sdk.data;

import com.mitanor.sdk.data.usercache.UserStore;

class AccountListener implements UserStore.UserChangeListener {
    final LoginManager manager;

    AccountListener(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSaved() {
        manager.reloadUsers();
    }

    @Override
    public void onSwitched() {
        manager.reloadUsers();
    }

    @Override
    public void onRemoved() {
        manager.reloadUsers();
    }
}
