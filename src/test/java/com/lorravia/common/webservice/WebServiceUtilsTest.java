/*
 * Checks that a call to a port where nothing listens reports a null answer, and reports it on the
 * main thread.
 */
package com.lorravia.common.webservice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.lorravia.AppTest;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

public class WebServiceUtilsTest extends AppTest {

    @Test
    public void noAnswerGivesNullOnTheMainThread() throws Exception {
        int port;
        // Binding a server socket to port 0 and closing it yields a free local port with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(WebServiceUtils.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        AtomicReference<Looper> looper = new AtomicReference<>();
        // Starting at "unset" means the null assertion passes only if the callback actually wrote
        // null.
        AtomicReference<String> result = new AtomicReference<>("unset");
        WebServiceUtils.callWebService("100108200", "{}", answer -> {
            looper.set(Looper.myLooper());
            result.set(answer);
        });

        waitFor(() -> looper.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        assertNull(result.get());
    }
}
