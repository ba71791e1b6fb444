/*
 * A singleton bound to a preferences helper sends form posts and multipart uploads through one
 * shared OkHttp client. Network callbacks arrive on OkHttp's threads and are handed to the main
 * looper. Parameters pass through withToken, which copies them and adds the stored token, and a
 * successful /login response goes to saveToken before the caller sees it. The static post reaches
 * the token only through the last instance built by getInstance, so getInstance must run first for
 * uploads to carry it.
 */
package com.example.administrator.system.OKhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：表单提交与图片上传。回调都在主线程中执行；
 * 请求没有带 token 时加上登录后保存的 token，登录（/login）成功后保存服务器返回的 token。
 */
public class OKhttpManager {

    /** 表单请求的回调 */
    public interface Func1 {
        /**
         * Receives the full body text of a 2xx response.
         */
        void onResponse(String result);

        /**
         * Called on a network failure, a non-2xx status or an unreadable body; no detail is
         * passed.
         */
        void onFail();
    }

    /**
     * Last instance built; the static post reads it to reach the token.
     */
    private static OKhttpManager manager;
    /**
     * Shared by all requests: connect times out after 15 s and each read after 30 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whichever thread
     * builds the manager.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferencesHelper preferences;

    private OKhttpManager(Context context) {
        preferences = SharedPreferencesHelper.getInstance(context);
    }

    public static synchronized OKhttpManager getInstance(Context context) {
        // A new manager is built when none exists or when the helper returned for this context is
        // not the one already held.
        if (manager == null || manager.preferences != SharedPreferencesHelper.getInstance(context)) {
            manager = new OKhttpManager(context);
        }
        return manager;
    }

    /** 以 POST 表单提交 params，结果在主线程中交给 callBack */
    public void sendComplexForm(final String url, Map<String, String> params, final Func1 callBack) {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs with a null key or value are skipped, because FormBody.Builder rejects nulls.
        for (Map.Entry<String, String> e : withToken(params).entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Closes the unread response so its connection is released before failing.
                    response.close();
                    fail();
                    return;
                }
                final String result;
                try {
                    // string() reads the whole body and closes it; this runs on OkHttp's thread,
                    // not the main one.
                    result = response.body().string();
                } catch (IOException e) {
                    fail();
                    return;
                }
                // The token is stored on this thread before the result is posted, so code in
                // onResponse already sees the saved token.
                if (url.endsWith("/login")) {
                    saveToken(result);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }

            private void fail() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFail();
                    }
                });
            }
        });
    }

    /** 以 multipart 上传 filePaths 中的文件（字段名 file）和 params，结果在主线程中交给 callBack */
    public static void post(String url, ArrayList<String> filePaths, Map<String, String> params, final LoadImageCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Without a manager the caller's params go out as given, with no token added.
        Map<String, String> fields = manager != null ? manager.withToken(params) : params;
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                // Each file is sent under the same field name file, with its own name as the
                // filename and an octet-stream type.
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // With no field map and no files, one empty part is added so the multipart body has at
        // least one part to build.
        if (fields == null && (filePaths == null || filePaths.isEmpty())) {
            body.addFormDataPart("", "");
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.requestFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 先在后台线程读完响应体，回调在主线程中仍可以读 response.body().string()
                ResponseBody raw = response.body();
                // Non-2xx responses are not singled out here; they reach requestSuccess as well.
                final Response buffered;
                try {
                    // bytes() pulls the whole body into memory, so the rebuilt response handed to
                    // the main thread needs no further network reads.
                    buffered = response.newBuilder()
                            .body(ResponseBody.create(raw.contentType(), raw.bytes())).build();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.requestFail(e);
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.requestSuccess(buffered);
                    }
                });
            }
        });
    }

    /** 请求参数；调用者没有放 token 时加上保存的 token */
    private Map<String, String> withToken(Map<String, String> params) {
        // Works on a copy, so the caller's map is never changed; a null params becomes an empty
        // map.
        Map<String, String> map = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        // A token the caller supplied wins over the stored one.
        if (!map.containsKey("token")) {
            String token = (String) preferences.get(SharedPreferencesName.TOKEN, "");
            // An empty stored token, the default when none is saved, adds nothing.
            if (!token.isEmpty()) {
                map.put("token", token);
            }
        }
        return map;
    }

    /** 登录成功时服务器在结果中返回 token，保存下来供以后的请求使用 */
    private void saveToken(String result) {
        try {
            // fastjson throws a RuntimeException on text that is not JSON; the catch below turns
            // that into no token.
            JSONObject json = JSON.parseObject(result);
            String token = json == null ? null : json.getString("token");
            // Only a non-empty token replaces the stored one, so a login reply without one keeps
            // the old token.
            if (token != null && !token.isEmpty()) {
                preferences.put(SharedPreferencesName.TOKEN, token);
            }
        } catch (RuntimeException e) {
            // 不是 JSON 时没有 token
        }
    }
}
