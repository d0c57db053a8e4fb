package com.ixvavan.manga;

import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

// Starts the stand-in API server before each test and stops it after, so every test sees fresh data
public class ServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer();
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
