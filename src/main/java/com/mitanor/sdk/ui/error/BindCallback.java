/*
 * Relays bind results to the bind dialog: success calls goBack, failure is ignored.
 */
package com.mitanor.sdk.ui.error;

class BindCallback implements BindListener {
	final BindMitanorDialog dialog;

	BindCallback(BindMitanorDialog dialog) {
		this.dialog = dialog;
	}


	public void onBindSucceeded() {
		this.dialog.goBack();
	}

	public void onBindFailed() {
	}
}
