/*
 * getInterceptor puts signRequest into an OkHttp chain; signRequest reads the token through
 * getToken, rebuilds form POST bodies and calls sign, which hashes through md5. key and appid are
 * static and shared by every call, so setKey and setAppid must run before the first request goes
 * out.
 */
package com.cynemex.network;

import android.text.TextUtils;

import com.cynemex.utils.SP;
import com.cynemex.utils.encode.RandomUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Token storage and request signing for the app's HTTP calls.
 * <p>
 * Every POST goes out as a form that also carries {@code appid}, a random {@code noncestr} and a
 * {@code sign}. The sign is the upper-case MD5 hex of the form fields (without sign) sorted by
 * name and joined as {@code name=value&name=value}, followed by {@code &key=} and the sign key.
 * The stored token travels in the {@code token} header.
 */
public class RetrofitRequestTool {

    private static final String TOKEN = "token";
    private static final String APPID = "appid";
    private static final String NONCESTR = "noncestr";
    private static final String SIGN = "sign";
    private static final int NONCESTR_LENGTH = 16;

    private static String key = "";
    private static String appid = "";

    public static void setKey(String signKey) {
        // null is stored as "" so sign never appends the text null.
        key = signKey == null ? "" : signKey;
    }

    public static void setAppid(String appKey) {
        appid = appKey == null ? "" : appKey;
    }

    /**
     * The saved token, or "" when none is saved (logged out).
     */
    public static String getToken(SP sp) {
        return sp.getString(TOKEN, "");
    }

    public static void saveToken(SP sp, String token) {
        // null is saved as "", which getToken returns just as it does for no token, so signRequest
        // then sends no header.
        sp.putString(TOKEN, token == null ? "" : token);
    }

    /**
     * Sign of the given fields with the current key. The "sign" field itself is left out, so a
     * receiver can check a signed form by signing it again.
     */
    public static String sign(Map<String, String> fields) {
        // The TreeMap copy sorts names by String order, upper case before lower case, and leaves
        // the caller's map unchanged when sign is removed. Example: {b=2, a=1, sign=X} with key K
        // hashes "a=1&b=2&key=K".
        TreeMap<String, String> sorted = new TreeMap<>(fields);
        sorted.remove(SIGN);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            // A null value is signed as an empty one, e.g. "a=&".
            text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue()).append('&');
        }
        text.append("key=").append(key);
        return md5(text.toString());
    }

    /**
     * Adds the token header to every request and the appid, noncestr and sign fields to every
     * POST whose body is a form or empty. Other requests pass unchanged.
     */
    public static Interceptor getInterceptor(final SP sp) {
        // Runs for every request and reads the token each time, so a new login applies without
        // rebuilding the client.
        return chain -> chain.proceed(signRequest(chain.request(), sp));
    }

    static Request signRequest(Request request, SP sp) throws IOException {
        Request.Builder builder = request.newBuilder();
        String token = getToken(sp);
        // TextUtils.isEmpty covers null too; with no token the header is left off instead of sent
        // empty.
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any token header the caller already set.
            builder.header(TOKEN, token);
        }
        RequestBody body = request.body();
        // contentLength can throw IOException, hence the throws clause; a non-form body of unknown
        // length (-1) or with content passes unchanged.
        if ("POST".equals(request.method()) && (body == null || body instanceof FormBody || body.contentLength() == 0)) {
            // The form is rebuilt: the caller's fields in their order, then appid, noncestr and sign.
            FormBody.Builder form = new FormBody.Builder();
            // Sorted copy of the fields for sign, while form keeps the sending order.
            Map<String, String> fields = new TreeMap<>();
            if (body instanceof FormBody) {
                FormBody original = (FormBody) body;
                for (int i = 0; i < original.size(); i++) {
                    String name = original.name(i);
                    // appid, noncestr or sign supplied by the caller are dropped, so each is sent
                    // once with the values set below.
                    if (!APPID.equals(name) && !NONCESTR.equals(name) && !SIGN.equals(name)) {
                        form.add(name, original.value(i));
                        fields.put(name, original.value(i));
                    }
                }
            }
            // A fresh noncestr per request changes the sign even when two forms are otherwise
            // identical.
            String noncestr = RandomUtil.getRandomString(NONCESTR_LENGTH);
            fields.put(APPID, appid);
            fields.put(NONCESTR, noncestr);
            // The sign covers the caller's fields plus appid and noncestr; an empty or missing
            // body is signed over those two alone.
            form.add(APPID, appid).add(NONCESTR, noncestr).add(SIGN, sign(fields));
            // The rebuilt form replaces the original body; the method stays POST.
            builder.post(form.build());
        }
        return builder.build();
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes, so non-ASCII values hash the same on every device.
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255 so %02X gives two upper-case digits;
                // the 16 digest bytes make 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked so sign and signRequest need no extra throws clause.
            throw new IllegalStateException(e);
        }
    }
}
