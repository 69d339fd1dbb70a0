/*
 * Runs HTTP calls described by ApiRequest through one static Retrofit instance and hands the
 * parsed result to an ApiCallback. execute picks a BaseApiService method based on which request
 * fields are set and enqueues it. The body then becomes a Bitmap, the raw String, or a Gson object
 * of the requested class, and replies with status 0 or 3 are reported as errors. A session id
 * saved from Set-Cookie into prefs is sent back as a JSESSIONID cookie by the client's
 * interceptor, so both sides share the prefs field.
 */
package com.evnerel.sj.util;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.apiService.BaseApiService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    public static String TAG = "RetrofitHelper";
    public static boolean DEBUG = true;
    private static Gson gson = new Gson();
    private static Retrofit retrofit;
    private static PrefsHelper prefs;
    static {
        // The base URL comes from the pay.base.url system property when it is set. createClient
        // also assigns prefs, so prefs is ready before any response is handled. The scalars
        // converter is registered before Gson, and Retrofit uses the first factory that accepts a
        // type.
        retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("pay.base.url", "http://api.example/pay/"))
                        .client(createClient())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * Finds the first Set-Cookie value that mentions JSESSIONID in any case, splits it on ';' and
     * stores the text after '=' in the matching segment: "JSESSIONID=ab12; Path=/" stores "ab12".
     * Only the first match is kept, and a malformed segment that throws leaves the stored id
     * unchanged.
     */
    public static void saveSessionCookie(Headers headers){
        List<String> cookieList = headers.values("Set-Cookie");
        try {
            for (String cookie : cookieList) {
                if (cookie.toUpperCase().contains("JSESSIONID")) {
                    String[] cookieArr = cookie.split(";");
                    for (int i = 0; i < cookieArr.length; i++) {
                        if (cookieArr[i].toUpperCase().contains("JSESSIONID")) {
                            String jsessionid = cookieArr[i].split("=")[1];
                            prefs.put("jsessionid", jsessionid);
                            return;
                        }
                    }
                }
            }
        }catch (Exception e){}
    }


    /**
     * Returns without calling the callback when request or clazz is null.
     */
    public static <T> void execute(ApiRequest request, Class<T> clazz, ApiCallback<T> callback) {
        if (request == null) return;
        if (clazz == null) return;
        BaseApiService apiService = retrofit.create(BaseApiService.class);
        String url = request.getUrl();
        Call<ResponseBody> call = null;
        // When createCall returns non-null it is invoked twice, so an override must build a fresh
        // call each time; its call takes precedence over every request field.
        if (callback != null && callback.createCall(apiService) != null) {
            call = callback.createCall(apiService);
        } else {
            // Precedence order: MultipartBody first, then the body object, then the map and part
            // combinations below.
            if (request.getRequestBody() != null) {
                call = apiService.uploadFileWithRequestBody(url, request.getRequestBody());
            } else if (request.getBody() != null) {
                call = apiService.post(url, request.getBody());
            } else {
                // With nothing else set, the method field decides between a bare POST and a GET.
                if (request.getParts().isEmpty() && request.getHeaders().isEmpty() && request.getPart() == null) {
                    if(request.getMethod() == ApiRequest.HttpMethod.POST)
                        call = apiService.post(url);
                    else
                        call = apiService.get(url);
                } else if (request.getParts().isEmpty() && request.getPart() == null) {
                    // When only the header map is set, it goes out through @QueryMap, so its
                    // entries become URL query parameters rather than HTTP headers.
                    if(request.getMethod() == ApiRequest.HttpMethod.POST)
                        call = apiService.post(url, request.getHeaders());
                    else
                        call = apiService.get(url, request.getHeaders());
                } else {
                    // When a part or part map is set, the call is always a multipart POST,
                    // whatever the method field says; a non-empty header map again becomes the
                    // query string.
                    if (request.getHeaders().isEmpty()) {
                        if (request.getParts().isEmpty()) {
                            call = apiService.postPart(url, request.getPart());
                        } else {
                            call = apiService.postPart(url, request.getParts(), request.getPart());
                        }
                    } else {
                        call = apiService.postPart(url, request.getHeaders(), request.getParts(), request.getPart());
                    }
                }
            }
        }

        Logger.info("Url " + call.toString() );
        // enqueue runs the call asynchronously, and on Android Retrofit delivers these callbacks
        // on the main thread. Whenever the callback is reached, onFinish comes first, followed by
        // at most one of onSuccess or onError.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger.debug("************************************************************************************");
                Logger.debug("request " + response.raw().toString());
                // Retrofit leaves the body null for non-2xx responses, which ends in
                // onError("body==null").
                ResponseBody result = response.body();
                if (result != null) {
                    //get bitmap
                    if (clazz == Bitmap.class) {
                        InputStream in = result.byteStream();
                        if (in != null) {
                            saveSessionCookie(response.headers());
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            result.close();
                            if (callback != null) {
                                callback.onFinish();
                                if (bitmap != null) {
                                    callback.onSuccess((T) bitmap);
                                } else {
                                    callback.onError("bitmap==null");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                        return;
                    }
                    //get String or JsonObject
                    String res = new String(readBytes(result.byteStream()), Charset.forName("UTF-8"));
                    result.close();
                    Object gsonResult = res;
                    Logger.debug("result " + res);
                    Logger.debug("************************************************************************************");
                    JSONObject jsonObject = null;
                    try {
                        //get String
                        if(clazz == String.class){
                            jsonObject = new JSONObject(res);
                            int status = -1;
                            if (jsonObject.has("status")) {
                                status = jsonObject.getInt("status");
                            }
                        }else{
                            jsonObject = new JSONObject(res);
                            if (jsonObject.has("status")) {
                                int status = jsonObject.getInt("status");
                                // For example, {"status":0,"msg":"x"} produces onError("x"), and a
                                // missing msg gives "". Any other status, or none, goes on to
                                // Gson.
                                if (status == 3 || status == 0) {
                                    String msg = jsonObject.optString("msg");
                                    if (callback != null) {
                                        callback.onFinish();
                                        callback.onError(msg);
                                    }
                                    return;
                                }
                            }
                            //get JsonObject
                            gsonResult = gson.fromJson(res, clazz);
                        }

                        if (callback != null) {
                            callback.onFinish();
                            callback.onSuccess((T) gsonResult);
                        }

                    } catch (JSONException | JsonParseException e) {
                        if (callback != null) {
                            callback.onFinish();
                            callback.onError(e.getMessage());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFinish();
                        callback.onError("body==null");
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFinish();
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Abstract callback. Override createCall to supply a custom call; the default null lets
     * execute choose the call from the request.
     */
    public static abstract class ApiCallback<T> {
        public abstract void onSuccess(T result);
        public abstract void onError(String errorMessage);
        public abstract void onFinish();
        public Call<ResponseBody> createCall(BaseApiService apiService) {
            return null;
        }
    }

    /**
     * 判断网络是否可用
     * @param context context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    private static byte[] readBytes(InputStream inputStream) {
        // Reads in 1 KB chunks until read returns -1.
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 读取中断时返回已读到的部分，随后的解析会报错并走 onError
        return bos.toByteArray();
    }

    /**
     * The cookie interceptor is added first, so the logging interceptors after it see the request
     * with the Cookie header set; header() replaces any Cookie header the request already had.
     */
    private static OkHttpClient createClient() {
        prefs = PrefsHelper.getInstance();
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                // Request customization: add request headers
                return chain.proceed(chain.request().newBuilder()
                        .header("Cookie", "JSESSIONID=" + prefs.get("jsessionid", "")).build());
            }
        }).addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        if (message.contains("{") && message.contains("}")) {
                        }
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }
}
