/*
 * Checks the headers the app's Retrofit client adds, against a MockWebServer rather than
 * DocServer. setUp clears the client singleton and points the base URL at the mock, so
 * RetrofitClient is rebuilt with it. send queues one canned reply, makes a blocking getOrderTip
 * call and returns the recorded request. Without a session key the auth header is empty. With one,
 * the header is split into key, seconds and a 32-character digest, and each part is checked.
 */
package com.renvevia.dochuobang.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.utils.EncryptUtils;
import com.renvevia.dochuobang.utils.SessionManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Every request carries clienttype and auth = session_key + time + MD5 of both less four characters each end.
@RunWith(RobolectricTestRunner.class)
public class AuthHeaderTest {
    private final MockWebServer web = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        web.start();
        // The path ends in "/userApi/", so relative API paths resolve below it, as the path
        // assertion expects.
        System.setProperty("dochuobang.base_url", web.url("/userApi/").toString());
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    private RecordedRequest send() throws Exception {
        // The reply is queued before the call, because MockWebServer answers in order and the
        // blocking call would otherwise wait.
        web.enqueue(new MockResponse().setBody("{\"state\":\"0\",\"data\":{\"count\":\"1\"}}"));
        RetrofitClient.getInstance(RuntimeEnvironment.getApplication(), true).getRetrofit()
                .create(DoctorApi.class).getOrderTip("19").blockingFirst();
        return web.takeRequest();
    }

    @Test
    public void withoutSessionAuthIsEmpty() throws Exception {
        RecordedRequest request = send();
        assertEquals("/userApi/atdoctor_getordertip.php", request.getPath());
        assertEquals("ANDROID", request.getHeader("clienttype"));
        assertEquals("", request.getHeader("auth"));
    }

    @Test
    public void authSignsTheSessionKeyWithTheTime() throws Exception {
        String key = "0123456789abcdef0123456789abcdef";
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).put("session_key", key);
        long before = System.currentTimeMillis() / 1000;
        String auth = send().getHeader("auth");
        // The last 32 characters are the digest. With a 32-character key and 10 digits of time,
        // auth is 74 long, signed is its first 42 characters, and the time is characters 32 to 41.
        String signed = auth.substring(0, auth.length() - 32);
        long time = Long.parseLong(signed.substring(key.length()));
        assertTrue(signed.startsWith(key));
        // Time is in seconds, and five seconds of slack cover a slow run.
        assertTrue(time >= before && time <= before + 5);
        // The digest covers signed with 4 characters cut from each end: characters 4 to 37 of the
        // 42.
        assertEquals(EncryptUtils.encrypt(signed.substring(4, signed.length() - 4)), auth.substring(auth.length() - 32));
    }
}
