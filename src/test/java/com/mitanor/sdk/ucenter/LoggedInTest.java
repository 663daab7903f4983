/*
 * Before each user-centre test a guest registers with password secret1 and the resulting User is
 * kept. Helpers read a named TextView, wait for a page id, and fetch a laid-out list row.
 */
package com.mitanor.sdk.ucenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitanor.example.Host;
import com.mitanor.sdk.SdkTestBase;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.ui.PageNavigator;

import org.junit.Before;

/** A guest logged in through the login dialog before each user-centre test. */
public abstract class LoggedInTest extends SdkTestBase {
    /**
     * This is the reference LoginManager held right after login, so changing its fields changes
     * that shared object.
     */
    protected User user;

    @Before
    public void login() {
        registerGuest("secret1");
        user = LoginManager.getInstance().currentUser;
    }

    static String text(String name) {
        return ((TextView) Host.view(name)).getText().toString();
    }

    static boolean onPage(int id) {
        return Host.waitFor(() -> PageNavigator.getCurrentPageId() == id, 3000);
    }

    /** The list's row at that position once the list has been filled and laid out. */
    static View row(int position) {
        // The wait's result is ignored; if the rows never appear, getChildAt gives null and the
        // caller fails on it. Children are only the rows laid out on screen, so the index matches
        // the adapter position only while the list is unscrolled.
        Host.waitFor(() -> ((ListView) Host.view("hd_list")).getChildCount() > position, 3000);
        return ((ListView) Host.view("hd_list")).getChildAt(position);
    }
}
