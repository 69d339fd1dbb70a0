package com.evnerel.sj.apiService;

import a.aa;
import a.ac;
import a.v;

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
    Call<ac> post(@Url String url);

    @POST
    Call<ac> post(@Url String url,@Body v abc);

    @POST
    Call<ac> post(@Url String url,@Body Object object);

    @POST
    Call<ac> post(@Url String url,@QueryMap Map<String, String> parameters);

    @POST
    Call<ac> uploadFileWithRequestBody(@Url String url, @Body v abc);

    @Multipart
    @POST
    Call<ac> postPart(@Url String url, @Part v.b_2 abc);

    /**
     * 使用{@link Multipart} 上传文件和参数
     */
    @Multipart
    @POST
    Call<ac> postPart(@Url String url, @PartMap Map<String, aa> maps, @Part v.b_2 file);

    @GET
    Call<ac> get(@Url String url);


    @GET
    Call<ac> get(@Url String url,@QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("abc/eft/ccc")
    Call<ac> postURL(@Field(value = "urlA", encoded = true) String abc, @Body Object obj);
}
