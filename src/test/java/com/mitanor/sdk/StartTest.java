package com.mitanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.sdk.SdkPrefs;

import org.junit.Test;

public class StartTest extends SdkTestBase {
    @Test
    public void initActivatesAndCachesConfig() {
        assertEquals("1:init success", received().get(0));
        assertEquals(1, server.count("auth/reg_active"));
        assertTrue(SdkPrefs.getActiveId().length() > 0);
        assertNotNull(Cache.getInstance().get(Cache.Key.CONFIG));
    }
}
