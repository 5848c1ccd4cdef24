/*
 * Loads AppConfig from the application's resources, checks that its host equals the host string
 * resource, then checks the driver, token and common URL prefixes ApiConfig derives from that host
 * by appending fixed paths. setHost is called only after loadConfig so it receives the loaded
 * host.
 */
package com.teldevia.driver.api;

import static org.junit.Assert.assertEquals;

import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiConfigTest {

    @Test
    public void hostFromResourcesBuildsThePrefixes() {
        AppConfig.loadConfig(RuntimeEnvironment.getApplication());
        String host = RuntimeEnvironment.getApplication().getString(R.string.host);
        assertEquals(host, AppConfig.host);
        ApiConfig.setHost(AppConfig.host);
        assertEquals(host + "/api/v1/driver/", ApiConfig.getDriverUrl());
        assertEquals(host + "/api/v1/driver/token/", ApiConfig.getTokenUrl());
        assertEquals(host + "/api/v1/common/", ApiConfig.getCommonUrl());
    }
}
