/*
 * Robolectric tests of RetrofitHelper.execute against answers set with serverAnswers. Bodies that
 * don't fit TempBean must end in onError, or in no callback at all when none is given, and a POST
 * with parts must go out as multipart. Outcome records which callback ran, and the tests poll it
 * with waitUntil.
 */
package com.evnerel.sj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnerel.sj.AppTestSupport;
import com.evnerel.sj.apiService.ApiRequest;
import com.evnerel.sj.entity.TempBean;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitHelperTest extends AppTestSupport {

    /** Keeps what the request ended in: "success RSPCOD" or "error message". */
    static class Outcome extends RetrofitHelper.ApiCallback<TempBean> {
        /**
         * The field is volatile because the callback may run on a different thread from the one
         * polling it in waitUntil.
         */
        volatile String result;

        @Override
        public void onSuccess(TempBean bean) {
            result = "success " + bean.getRSPCOD();
        }

        @Override
        public void onError(String errorMessage) {
            result = "error " + errorMessage;
        }

        @Override
        public void onFinish() {
        }
    }

    private static ApiRequest request(String url, ApiRequest.HttpMethod method) {
        return new ApiRequest.Builder().setUrl(url).setMethod(method).build();
    }

    @Test
    public void answersThatDoNotFitEndInAnErrorAndNeedNoCallback() throws Exception {
        serverAnswers(200, "{\"status\":0,\"msg\":\"会话已过期\"}");
        // These two calls pass no callback. They must complete without any exception reaching
        // finishRequests.
        RetrofitHelper.execute(request("ymd0001.json", ApiRequest.HttpMethod.GET), TempBean.class, null);
        finishRequests(); // an exception in the response handler surfaces here, on the main looper
        serverAnswers(200, "not json");
        RetrofitHelper.execute(request("ymd0001.json", ApiRequest.HttpMethod.GET), TempBean.class, null);
        finishRequests();

        // RSPCOD is a JSON object here, while the next test sends it as a string. The body parses
        // as JSON but does not fit, so the callback must get onError.
        serverAnswers(200, "{\"RSPCOD\":{\"code\":1}}");
        Outcome outcome = new Outcome();
        RetrofitHelper.execute(request("ymd0001.json", ApiRequest.HttpMethod.GET), TempBean.class, outcome);
        waitUntil(() -> outcome.result != null);
        // Passing the result as the message prints the actual outcome if the check fails.
        assertTrue(outcome.result, outcome.result.startsWith("error "));
    }

    @Test
    public void partsWithParametersArePostedAsMultipart() throws Exception {
        serverAnswers(200, "{\"RSPCOD\":\"000000\"}");
        ApiRequest upload = request("upload.json", ApiRequest.HttpMethod.POST);
        upload.getHeaders().put("USRMP", PHONE);
        upload.getParts().put("note", RequestBody.create(MediaType.parse("text/plain"), "收款"));
        Outcome outcome = new Outcome();
        RetrofitHelper.execute(upload, TempBean.class, outcome);
        waitUntil(() -> outcome.result != null);
        assertEquals("success 000000", outcome.result);
        // The test expects the USRMP value put among the headers to appear in the query string.
        // Because parts were added, the body must be sent as multipart/form-data.
        assertTrue(lastRequest, lastRequest.startsWith("POST /pay/upload.json?USRMP=" + PHONE + " multipart/form-data"));
    }
}
