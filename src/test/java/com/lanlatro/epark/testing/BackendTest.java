/*
 * Each test gets a fresh BackendServer, started before the test and stopped after it, and the
 * static ServerConfig.BASE_URL is rewritten to point at it. signIn stores only the user id in the
 * user preferences, and subclasses call it again to switch to another member within a test.
 */
package com.lanlatro.epark.testing;

import android.content.Context;

import com.lanlatro.epark.account.UserSettings;
import com.lanlatro.epark.publics.common.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stub.server.BackendServer;

/**
 * Starts the back-end replacement on a free port, points the app at it and signs member 1001 in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start();
        // BASE_URL is static, so every test overwrites it with its own server's address.
        ServerConfig.BASE_URL = server.baseUrl();
        signIn("1001");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** As the sign-in, which is not in this code, leaves the user. */
    protected static void signIn(String userId) {
        // commit() writes synchronously, so the id is in place before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSettings.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(UserSettings.KEY_USER_ID, userId).commit();
    }
}
