/*
 * Creates a DriverApi through RetrofitUtil with a base URL ending in the driver prefix and an SP
 * that already holds a token, then lets the LocalServer answer with envelopes. The first test
 * checks that the data field decodes into DriverEntity and into a String and inspects what the
 * server recorded for the second request. The second subscribes with a TestSubscriber, so the
 * error can be inspected as an onError event rather than a thrown exception.
 */
package com.teldevia.driver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cynemex.network.RequestError;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.api.HostApi;
import com.teldevia.driver.common.retrofit.RetrofitUtil;
import com.teldevia.driver.data.entity.DriverEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

/**
 * RetrofitUtil against a local server: the envelope is unwrapped into the declared type, a refusing
 * envelope becomes RequestError, and every request carries the token and the signing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitUtilTest {

    private static final String D = "/api/v1/driver/";

    private LocalServer server;
    private SP sp;
    private DriverApi api;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        sp = new SP(RuntimeEnvironment.getApplication());
        // Saved before any request, so the token header has a value to carry.
        RetrofitRequestTool.saveToken(sp, "tok-1");
        api = RetrofitUtil.createApi(DriverApi.class, server.url(D), sp);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void envelopeDataReachesTheDeclaredTypeAndRequestsCarryTokenAndSign() {
        server.answer(D + "token/user/info.yueyue",
                "{\"code\":200,\"msg\":\"成功\",\"data\":{\"uuid\":\"d-1\",\"token\":\"tok-1\",\"type\":2,\"isFirst\":2,\"carLevelType\":3}}");
        server.answer(D + "token/work/isWork.yueyue", "{\"code\":200,\"msg\":\"成功\",\"data\":2}");

        DriverEntity driver = api.getUserInfo().toBlocking().single();
        assertEquals("d-1", driver.uuid);
        assertEquals(2, driver.type);
        assertEquals(Integer.valueOf(2), driver.isFirst);
        assertEquals(3, driver.carLevelType);
        // A numeric payload of a String method arrives as its text.
        assertEquals("2", api.reqWorkStatus(2).toBlocking().single());

        // Index 1 is the isWork request, since getUserInfo reached the server first; its form body
        // starts with the method's type field, then appid, and includes a sign field.
        LocalServer.Received request = server.received.get(1);
        assertEquals("tok-1", request.token);
        assertTrue(request.body, request.body.startsWith("type=2&appid="));
        assertTrue(request.body, request.body.contains("&sign="));
        // The host-lookup service has absolute URLs and no base URL; it must still build.
        assertNotNull(RetrofitUtil.createApi(HostApi.class, null, sp));
    }

    @Test
    public void refusingEnvelopeFailsWithRequestErrorOfServerCodeAndMessage() {
        server.answer(D + "token/user/info.yueyue", "{\"code\":10011,\"msg\":\"登录已失效，请重新登录\"}");

        // A TestSubscriber records onError instead of throwing, unlike toBlocking().
        TestSubscriber<DriverEntity> subscriber = new TestSubscriber<>();
        api.getUserInfo().subscribe(subscriber);

        subscriber.assertNoValues();
        // get(0) throws when no error arrived, so the test also fails when the call succeeds.
        Throwable error = subscriber.getOnErrorEvents().get(0);
        assertTrue(error.toString(), error instanceof RequestError);
        assertEquals(10011, ((RequestError) error).getErrCode());
        assertEquals("登录已失效，请重新登录", error.getMessage());
    }
}
