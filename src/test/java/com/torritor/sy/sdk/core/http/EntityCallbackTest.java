package com.torritor.sy.sdk.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.HttpException;
import com.torritor.dependencies.retrofit2.Response;
import com.torritor.dependencies.retrofit2.http.GET;
import com.torritor.dependencies.retrofit2.http.Path;
import com.torritor.h5.core.AppTest;
import com.torritor.h5.core.H5App;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.http.converter.gson.RespJsonSyntaxException;
import com.torritor.sy.sdk.core.http.entity.ThirdSdkCheck;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules every request of the app rests on: what reaches onResponse, what goes to onFailure. */
public class EntityCallbackTest extends AppTest {

    interface Probe {
        @GET("/game/info/status/{appKey}")
        Call<SyResp<ThirdSdkCheck>> status(@Path("appKey") String appKey);

        @GET("/game/info/status/{appKey}")
        Call<SyResp<List<String>>> statusAsList(@Path("appKey") String appKey);

        @GET("/no/such/path")
        Call<SyResp<String>> missing();
    }

    static class Recorder<T> extends EntityCallback<T> {
        T body;
        Throwable failure;
        final RuntimeException fromOnResponse;

        Recorder(RuntimeException fromOnResponse) {
            this.fromOnResponse = fromOnResponse;
        }

        @Override
        public void onResponse(T body) {
            this.body = body;
            if (fromOnResponse != null) {
                throw fromOnResponse;
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            failure = t;
            super.onFailure(call, t);
        }

        Recorder<T> await() throws InterruptedException {
            H5App.waitFor("the answer", () -> body != null || failure != null);
            return this;
        }
    }

    private static Probe probe() {
        return SyGlobalUtils.syUtil().create(ReqServer.SY_SERVER, Probe.class);
    }

    @Test
    public void httpErrorsAndUnreadableBodiesGoToOnFailure() throws Exception {
        Recorder<SyResp<String>> missing = new Recorder<>(null);
        probe().missing().enqueue(missing);
        Throwable t = missing.await().failure;
        assertEquals(404, ((HttpException) t.getCause()).code());
        assertNull(missing.body);

        Recorder<SyResp<List<String>>> wrong = new Recorder<>(null);
        probe().statusAsList("h5wdjh2020").enqueue(wrong);
        RespJsonSyntaxException syntax = (RespJsonSyntaxException) wrong.await().failure;
        assertTrue(syntax.getResponseBody(), syntax.getResponseBody().contains("\"ret\":1"));
    }

    @Test
    public void anExceptionFromOnResponseGoesToOnFailure() throws Exception {
        SyException refused = new SyException("sign error");
        Recorder<SyResp<ThirdSdkCheck>> throwing = new Recorder<>(refused);
        probe().status("h5wdjh2020").enqueue(throwing);
        H5App.waitFor("the failure", () -> throwing.failure != null);
        assertEquals(refused, throwing.failure);
    }

    @Test
    public void onlyRet501To504MeanTheTokenExpired() throws Exception {
        Recorder<SyResp<String>> expired = new Recorder<>(null);
        expired.onResponse(probe().missing(), Response.success(new SyResp<String>().setRet(501)));
        H5App.waitFor("the failure", () -> expired.failure != null);
        assertNull(expired.body);
        assertTrue(expired.failure instanceof SyException);
        H5App.waitFor("the toast", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        Recorder<SyResp<String>> other = new Recorder<>(null);
        other.onResponse(probe().missing(), Response.success(new SyResp<String>().setRet(505)));
        other.await();
        assertEquals(505, other.body.getRet().intValue());
    }
}
