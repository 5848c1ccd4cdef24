/*
 * Stores its two dependencies, and no method here reads them. mContext stays null from
 * construction until the members injector runs on the instance.
 */
package com.teldevia.driver.data.api;

import android.content.Context;

import com.teldevia.driver.api.HostApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the HostApi (absolute host-lookup URL) for the launch screen. The Context arrives by field
 * injection, the HostApi through the constructor.
 */
@Singleton
public class ApiRepository {

    @Inject
    Context mContext;

    private HostApi mHostApi;

    @Inject
    public ApiRepository(HostApi hostApi) {
        this.mHostApi = hostApi;
    }
}
