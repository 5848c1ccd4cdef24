package com.cynemex.network;

import android.app.Application;

import com.cynemex.utils.SP;
import com.cynemex.utils.encode.RandomUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigningTest {

    private SP sp;

    @Before
    public void setUp() {
        sp = new SP(RuntimeEnvironment.getApplication());
        RetrofitRequestTool.setKey("test-key");
        RetrofitRequestTool.setAppid("app-1");
    }

    /** What a server does with an encoded credential. */
    private static String decode(String encoded) {
        String body = encoded.substring(RandomUtil.PAD_LENGTH, encoded.length() - RandomUtil.PAD_LENGTH);
        return new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
    }

    @Test
    public void encodedCredentialsDecodeAndDifferEachTime() {
        String first = RandomUtil.encode("Abc12345");
        assertEquals("Abc12345", decode(first));
        assertEquals("张三 6222", decode(RandomUtil.encode("张三 6222")));
        assertNotEquals(first, RandomUtil.encode("Abc12345"));
        assertNull(RandomUtil.encode(null));
    }

    @Test
    public void signIsMd5OfSortedFieldsAndKey() {
        Map<String, String> fields = new HashMap<>();
        fields.put("b", "2");
        fields.put("a", "1");
        fields.put("sign", "ignored");
        // MD5 of "a=1&b=2&key=test-key"
        assertEquals("1F95E313995D1AF940B798647052F7BD", RetrofitRequestTool.sign(fields));
    }

    @Test
    public void formPostGetsTokenAppidNoncestrAndAVerifiableSign() throws Exception {
        RetrofitRequestTool.saveToken(sp, "tok-9");
        Request request = new Request.Builder().url("http://127.0.0.1/api/v1/driver/token/user/cash.yueyue")
                .post(new FormBody.Builder().add("cash", "x1").add("collectType", "2").build()).build();

        Request signed = RetrofitRequestTool.signRequest(request, sp);

        assertEquals("tok-9", signed.header("token"));
        FormBody form = (FormBody) signed.body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < form.size(); i++) {
            fields.put(form.name(i), form.value(i));
        }
        assertEquals("x1", fields.get("cash"));
        assertEquals("app-1", fields.get("appid"));
        assertEquals(16, fields.get("noncestr").length());
        assertEquals(RetrofitRequestTool.sign(fields), fields.get("sign"));
    }

    @Test
    public void emptyPostIsSignedAndLoggedOutRequestCarriesNoToken() throws Exception {
        RetrofitRequestTool.saveToken(sp, "");
        Request request = new Request.Builder().url("http://127.0.0.1/api/v1/driver/tag/problem.yueyue")
                .post(RequestBody.create(null, new byte[0])).build();

        Request signed = RetrofitRequestTool.signRequest(request, sp);

        assertNull(signed.header("token"));
        FormBody form = (FormBody) signed.body();
        assertEquals(3, form.size());
        assertEquals("appid", form.name(0));
    }
}
