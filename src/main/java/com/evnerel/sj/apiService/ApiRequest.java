package com.evnerel.sj.apiService;

import a.aa;
import a.v;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    public enum HttpMethod {
        POST,GET
    }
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

    public Map<String, String> getHeaders() {
        return headers;
    }

    private Map<String, String> headers = new HashMap<>();

    public Map<String, aa> getParts() {
        return parts;
    }

    private v requestBody;

    private Map<String, aa> parts = new HashMap<>();

    private v.b_2 part;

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

    public v.b_2 getPart() {
        return part;
    }

    public v getRequestBody() {
        return requestBody;
    }
}
