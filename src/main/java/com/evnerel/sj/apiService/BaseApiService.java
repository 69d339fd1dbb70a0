/*
 * Retrofit endpoint set used by RetrofitHelper. Each method takes its target as @Url, resolved
 * against the Retrofit base URL, and returns the raw ResponseBody so that parsing stays in
 * RetrofitHelper. The overloads cover bare, object-body, multipart-body, query-map and part-based
 * requests.
 */
package com.evnerel.sj.apiService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApiService {
    @POST
    Call<ResponseBody> post(@Url String url);

    @POST
    Call<ResponseBody> post(@Url String url,@Body MultipartBody body);

    /**
     * The parameter is declared as Object, so the Gson converter registered in RetrofitHelper
     * serialises it into a JSON body.
     */
    @POST
    Call<ResponseBody> post(@Url String url,@Body Object object);

    @POST
    Call<ResponseBody> post(@Url String url,@QueryMap Map<String, String> parameters);

    @POST
    Call<ResponseBody> uploadFileWithRequestBody(@Url String url, @Body MultipartBody body);

    @Multipart
    @POST
    Call<ResponseBody> postPart(@Url String url, @Part MultipartBody.Part part);

    /**
     * 使用{@link Multipart} 上传文件和参数
     */
    @Multipart
    @POST
    Call<ResponseBody> postPart(@Url String url, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 带参数的{@link Multipart} 上传
     */
    @Multipart
    @POST
    Call<ResponseBody> postPart(@Url String url, @QueryMap Map<String, String> parameters, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    @GET
    Call<ResponseBody> get(@Url String url);


    @GET
    Call<ResponseBody> get(@Url String url,@QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("abc/eft/ccc")
    Call<ResponseBody> postURL(@Field(value = "urlA", encoded = true) String url, @Body Object obj);
}
