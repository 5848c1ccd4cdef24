/*
 * Builds a Retrofit service on an OkHttp client with 15-second timeouts, the interceptor from
 * RetrofitRequestTool and RxJava call adapters. Every response passes through
 * EnvelopeConverterFactory first. For any declared type except ApiEntity, it parses the JSON
 * envelope, throws RequestError on a non-success code and converts only the data field. ApiEntity
 * falls through to the Gson converter, which yields the whole envelope.
 */
package com.teldevia.driver.common.retrofit;

import android.text.TextUtils;

import com.cynemex.network.ApiEntity;
import com.cynemex.network.RequestError;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.teldevia.driver.api.ApiConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every request carries the token and the signing of
 * RetrofitRequestTool. Every response is the server's envelope {code, msg, data}: a method declared
 * to return ApiEntity gets the envelope itself, any other method gets data converted to its declared
 * type, and an envelope whose code is not a success fails the call with RequestError(code, msg).
 */
public class RetrofitUtil {

    private static final int TIMEOUT_SECONDS = 15;
    /**
     * Base for a service whose paths are absolute URLs, used when no host has been set.
     */
    private static final String PLACEHOLDER_BASE_URL = "http://127.0.0.1/";

    private static final Gson GSON = new Gson();

    /**
     * @param baseUrl null for a service whose paths are absolute URLs; the app host then stands in
     *                as the base, which such paths replace.
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl, SP sp) {
        // A new client and Retrofit are built on every call, so each service gets its own OkHttp
        // connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(RetrofitRequestTool.getInterceptor(sp))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : hostBaseUrl())
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    private static String hostBaseUrl() {
        String host = ApiConfig.baseUrl;
        // An unset host falls back to the placeholder, so Retrofit can still be built for services
        // that use absolute URLs.
        if (TextUtils.isEmpty(host)) {
            return PLACEHOLDER_BASE_URL;
        }
        // A host without a trailing slash gets one appended; a host that already ends in '/' is
        // kept as it is.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Unwraps the envelope for every declared response type except ApiEntity, which it leaves to
     * the Gson converter.
     */
    private static class EnvelopeConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Compares the raw type, so any parameterized form of ApiEntity is declined as well.
            if (TypeToken.get(type).getRawType() == ApiEntity.class) {
                return null;
            }
            // The returned converter reads the envelope and yields the data for the declared type.
            return body -> unwrap(body, type);
        }
    }

    private static Object unwrap(ResponseBody body, Type type) throws IOException {
        JsonObject envelope;
        try {
            // The body is closed in the finally block whether parsing succeeds or throws.
            envelope = new JsonParser().parse(body.charStream()).getAsJsonObject();
        } finally {
            body.close();
        }
        // A missing code is taken as 0 and compared like any other value.
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
        if (code != ApiEntity.SUCCESS_CODE) {
            JsonElement msg = envelope.get("msg");
            // A missing or JSON-null msg becomes an empty message.
            throw new RequestError(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement data = envelope.get("data");
        if (type == String.class) {
            // A String payload may come as text, a number or a JSON value; a missing one is "".
            if (data == null || data.isJsonNull()) {
                return "";
            }
            // A primitive gives its text (42 becomes "42"); an object or array gives its JSON
            // text.
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        if (data == null || data.isJsonNull()) {
            // For every type other than String, a missing or null data converts to null.
            return null;
        }
        // Gson builds the declared type, including its generic parameters, from the data tree.
        return GSON.getAdapter(TypeToken.get(type)).fromJsonTree(data);
    }
}
