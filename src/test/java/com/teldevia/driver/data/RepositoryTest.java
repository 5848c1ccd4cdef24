/*
 * Builds the user and order repositories over Retrofit APIs pointed at a LocalServer and an SP on
 * the Robolectric application, drives them with blocking RxJava calls and checks what SP and the
 * server saw. setUp wires UserRepository for each test; the order test adds an OrderApi on the
 * token prefix and an OrderLocalSource built through its generated factory and members injector.
 * server.count(INFO) is how the tests tell a cached answer from a remote one.
 */
package com.teldevia.driver.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.api.OrderApi;
import com.teldevia.driver.common.retrofit.RetrofitUtil;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.order.local.OrderLocalSource;
import com.teldevia.driver.data.order.local.OrderLocalSource_Factory;
import com.teldevia.driver.data.order.local.OrderLocalSource_MembersInjector;
import com.teldevia.driver.data.order.remote.OrderRemoteSource;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.data.user.local.UserLocalSource;
import com.teldevia.driver.data.user.remote.UserRemoteSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The repository rules the screens rest on, against a local server: the token is saved on a full
 * login (not on a first one) and cleared on logout, and order details are read cache-then-remote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepositoryTest {

    /**
     * Paths as the server sees them; the API base URLs end at D or D + token/, and each interface
     * path is added to them.
     */
    private static final String D = "/api/v1/driver/";
    private static final String LOGIN = D + "login/login.yueyue";
    private static final String INFO = D + "token/specialOrder/info.yueyue";

    private LocalServer server;
    private SP sp;
    private UserRepository userRepository;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Context context = RuntimeEnvironment.getApplication();
        sp = new SP(context);
        DriverApi driverApi = RetrofitUtil.createApi(DriverApi.class, server.url(D), sp);
        userRepository = new UserRepository(new UserLocalSource(sp), new UserRemoteSource(driverApi, context), sp);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenIsSavedOnLoginAndClearedOnLogout() {
        // isFirst 2 marks a full login here; the first-login test sends 1 with otherwise the same
        // envelope.
        server.answer(LOGIN, "{\"code\":200,\"data\":{\"uuid\":\"d-1\",\"token\":\"tok-9\",\"type\":2,\"isFirst\":2}}");

        // single() blocks until the login completes and fails unless exactly one value is emitted.
        userRepository.reqLogin("13800000000", "secret").toBlocking().single();
        assertEquals("tok-9", RetrofitRequestTool.getToken(sp));
        assertTrue(userRepository.isLogin());
        assertEquals("d-1", userRepository.getLocalDriverUuid());
        assertEquals(2, userRepository.getDriverType());

        userRepository.logout();
        assertEquals("", RetrofitRequestTool.getToken(sp));
        assertFalse(userRepository.isLogin());
        assertEquals("", userRepository.getLocalDriverUuid());
    }

    @Test
    public void firstLoginKeepsOnlyATemporaryDriverAndNoToken() {
        // The server still sends a token, but with isFirst 1 none is saved and the driver is kept
        // only as the temporary entity.
        server.answer(LOGIN, "{\"code\":200,\"data\":{\"uuid\":\"d-2\",\"token\":\"tok-first\",\"type\":2,\"isFirst\":1}}");

        userRepository.reqLogin("13900000000", "secret").toBlocking().single();
        assertEquals("", RetrofitRequestTool.getToken(sp));
        assertFalse(userRepository.isLogin());
        assertEquals("d-2", userRepository.getTempDriverEntity().uuid);
    }

    @Test
    public void orderDetailIsReadFromCacheUnlessRefreshIsAsked() {
        // The driver type is set before any order request because OrderRemoteSource is given
        // userRepository; the only order path answered here is the specialOrder one.
        userRepository.saveDriverType(2);
        server.answer(INFO, "{\"code\":200,\"data\":{\"uuid\":\"o-1\",\"mainStatus\":2,\"subStatus\":210}}");
        OrderApi orderApi = RetrofitUtil.createApi(OrderApi.class, server.url(D + "token/"), sp);
        // The members injector hands the local source the same SP the repositories use.
        OrderLocalSource localSource = OrderLocalSource_Factory.create(OrderLocalSource_MembersInjector.create(() -> sp)).get();
        OrderRepository repository = new OrderRepository(localSource, new OrderRemoteSource(orderApi, userRepository));

        // Nothing cached: the server is asked even without refresh, and its answer is cached.
        assertEquals(Integer.valueOf(210), repository.reqOrderDetail("o-1", false).toBlocking().single().subStatus);
        assertEquals(1, server.count(INFO));

        // The server's answer moves to sub-status 300, but a non-refresh read must still return
        // the cached 210 without a second request.
        server.answer(INFO, "{\"code\":200,\"data\":{\"uuid\":\"o-1\",\"mainStatus\":2,\"subStatus\":300}}");
        OrderEntity cached = repository.reqOrderDetail("o-1", false).toBlocking().single();
        assertEquals(Integer.valueOf(210), cached.subStatus);
        assertEquals(1, server.count(INFO));

        // A refresh always asks the server and replaces the cached copy.
        assertEquals(Integer.valueOf(300), repository.reqOrderDetail("o-1", true).toBlocking().single().subStatus);
        // The count reaches 2: the refresh made one request, and the non-refresh read after it
        // came from the updated cache.
        assertEquals(Integer.valueOf(300), repository.reqOrderDetail("o-1", false).toBlocking().single().subStatus);
        assertEquals(2, server.count(INFO));
    }
}
