/*
 * Checks two rules every request relies on. ResponseStringConverter returns a body whose rspCode
 * is "100" unchanged, and throws for any other code with the whole body as the message.
 * HttpParamsUtils puts a JSON envelope of account, password and, when given, the caller's JSON
 * into one requestStr parameter. The credentials come from system properties that the test sets
 * and then clears.
 */
package com.just.soft.healthsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.just.soft.healthsc.api.ResponseStringConverter;
import com.just.soft.healthsc.util.HttpParamsUtils;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The request envelope and the success rule every presenter's request goes through. */
public class FoundationRulesTest {

    /**
     * Wraps the given JSON in a 200 OK response, so rspCode alone decides the outcome. The
     * loopback request is there only because Response.Builder requires one.
     */
    private static Response response(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    @Test
    public void converterPassesBodiesWithCode100AndThrowsOthersWithTheBodyAsMessage() throws Exception {
        String ok = "{\"rspCode\":\"100\",\"rspMsg\":\"成功\"}";
        assertEquals(ok, new ResponseStringConverter().convertResponse(response(ok)));
        String refused = "{\"rspCode\":\"201\",\"rspMsg\":\"密码错误\"}";
        try {
            new ResponseStringConverter().convertResponse(response(refused));
            fail("a refusal must reach onError");
        } catch (Exception e) {
            // The message is the raw body, not just rspMsg, so the error path still has both
            // rspCode and rspMsg.
            assertEquals(refused, e.getMessage());
        }
    }

    @Test
    public void requestStrCarriesCredentialsAndTheCallersJsonAsAString() {
        // These must be set before createParams is called, because the envelope's account and
        // password are asserted to equal them.
        System.setProperty("healthsc.account", "client");
        System.setProperty("healthsc.password", "secret");
        try {
            HttpParams params = HttpParamsUtils.createParams("{\"idnum\":\"1\"}");
            JsonObject envelope = JsonParser.parseString(params.urlParamsMap.get("requestStr")).getAsJsonObject();
            assertEquals("client", envelope.get("account").getAsString());
            assertEquals("secret", envelope.get("password").getAsString());
            // param holds the caller's JSON as a string, not as a nested object, so getAsString
            // returns the exact text that was passed in.
            assertEquals("{\"idnum\":\"1\"}", envelope.get("param").getAsString());

            JsonObject bare = JsonParser.parseString(
                    HttpParamsUtils.createDefaultParams().urlParamsMap.get("requestStr")).getAsJsonObject();
            assertTrue(bare.has("account"));
            // With no caller JSON, the param key is left out entirely rather than sent empty.
            assertFalse(bare.has("param"));
        } finally {
            // Cleared in finally so the credentials cannot leak into later tests in the same JVM,
            // even when an assertion fails.
            System.clearProperty("healthsc.account");
            System.clearProperty("healthsc.password");
        }
    }
}
