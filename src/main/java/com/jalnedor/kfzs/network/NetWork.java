/*
 * Builds the Retrofit Api once per process, with an OkHttp client that carries a session cookie
 * kept in the "config" preferences. Two application interceptors wrap each call in the order they
 * are added. The outer one sends the request on first and reads Set-Cookie from the response
 * afterwards. The inner one adds the stored Cookie header just before the network. So a cookie
 * saved from one response goes out with the next request.
 */
package com.jalnedor.kfzs.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.base.BaseApplication;
import com.jalnedor.kfzs.network.api.Api;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description：网络请求，会话cookie保存在 "config" 的 "cookie" 中
 */
public class NetWork {
    /**
     * Null until the first getHomeApi call; read and written only under the class lock.
     */
    private static Api homeApi;

    /**
     * synchronized so that concurrent first calls build a single client; later calls just return
     * the cached instance.
     */
    public static synchronized Api getHomeApi() {
        if (homeApi == null) {
            // The application context is used so the cached client holds no screen.
            Context context = BaseApplication.getInstance();
            OkHttpClient client = new OkHttpClient.Builder()
                    // 保存服务器返回的cookie
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The response is read only after the inner interceptor and the
                            // network have run.
                            Response response = chain.proceed(chain.request());
                            List<String> setCookies = response.headers("Set-Cookie");
                            // A response with no Set-Cookie leaves the stored set alone. A
                            // response with any of them replaces the whole set rather than merging
                            // it: stored {a=1, b=2} plus a response setting c=3 leaves {c=3}.
                            if (!setCookies.isEmpty()) {
                                Set<String> cookies = new HashSet<>();
                                for (String item : setCookies) {
                                    // Only name=value goes back to the server.
                                    cookies.add(item.split(";")[0]);
                                }
                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so the next request already reads the new
                                // set.
                                prefs().edit().putStringSet("cookie", cookies).apply();
                            }
                            return response;
                        }
                    })
                    // 请求时带上cookie
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // Null until any response has set a cookie, and then no Cookie header
                            // is sent.
                            Set<String> cookies = prefs().getStringSet("cookie", null);
                            if (cookies != null && !cookies.isEmpty()) {
                                // The pairs are joined in HashSet order: {a=1, b=2} goes out as
                                // "a=1; b=2" or "b=2; a=1".
                                builder.header("Cookie", TextUtils.join("; ", cookies));
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            // Retrofit requires the base URL to end in "/", so one is appended to the configured
            // address. Gson parses the response bodies, and the RxJava 2 adapter lets Api methods
            // return Observables.
            homeApi = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.ip) + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return homeApi;
    }

    /**
     * This is the same "config" file that SharedPreferenceUtils uses, so the "cookie" key shares
     * one namespace with the other settings.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
