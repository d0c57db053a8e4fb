package com.ixvavan.manga;

import org.junit.rules.ExternalResource;

import java.net.BindException;

import stubserver.ApiServer;

// Starts the stand-in API server before each test and stops it after, so every test sees fresh data
public class ServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        // The port is one for the machine: wait while another build's tests hold it
        for (int attempt = 0; ; attempt++) {
            try {
                server = new ApiServer();
                server.start();
                return;
            } catch (BindException e) {
                if (attempt == 1500) throw e;
                Thread.sleep(200);
            }
        }
    }

    @Override
    protected void after() {
        stop();
    }

    // Stops the server before the test ends, as when the device loses the connection
    public void stop() {
        server.stop();
    }
}
