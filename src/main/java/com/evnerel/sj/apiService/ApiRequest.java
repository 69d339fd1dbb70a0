/*
 * Describes one HTTP call: the URL, the method (GET unless set), a header map, a map of multipart
 * pieces, and slots for a body, a MultipartBody and a single part. RetrofitHelper.execute reads
 * these fields to choose which Retrofit call to make.
 */
package com.evnerel.sj.apiService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    public enum HttpMethod {
        POST,GET
    }
    /**
     * build returns the same instance the Builder has been filling, so setters called after build
     * still change that request.
     */
    public static class Builder {
        private ApiRequest request;

        public Builder() {
            request = new ApiRequest();
        }

        public Builder setMethod(HttpMethod method) {
            request.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public ApiRequest build() {
            return request;
        }
    }

    private ApiRequest() {

    }


    private Object body;

    /**
     * Returns the live map, so callers add entries by putting into it; RetrofitHelper sends these
     * entries as query parameters.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    private Map<String, String> headers = new HashMap<>();

    public Map<String, RequestBody> getParts() {
        return parts;
    }

    private MultipartBody requestBody;

    private Map<String, RequestBody> parts = new HashMap<>();

    private MultipartBody.Part part;

    private String url;

    private HttpMethod method = HttpMethod.GET;

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Object getBody() {
        return body;
    }

    public MultipartBody.Part getPart() {
        return part;
    }

    public MultipartBody getRequestBody() {
        return requestBody;
    }
}
