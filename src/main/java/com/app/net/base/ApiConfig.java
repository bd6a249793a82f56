package com.app.net.base;

/**
 * Server settings: the base address comes from the system property "api.base.url", read on each
 * call, and the login token is kept here for the headers of later requests.
 */
public class ApiConfig {

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8090/");
    }

    /**
     * Upload host of the file store (host[:port]), a setting; by default the base address's host.
     */
    public static String getUploadHost() {
        return System.getProperty("upload.host", java.net.URI.create(getBaseUrl()).getAuthority());
    }

    /**
     * Share links, under the same server.
     */
    public static final String ARTICLE_URL = getBaseUrl() + "article/";
    public static final String shareUrlPrefix = getBaseUrl() + "knowledge/";
    public static final String docShareUrl = getBaseUrl() + "doc/";

    private static String token;

    public static void setToken(String token) {
        ApiConfig.token = token;
    }

    public static String getToken() {
        return token;
    }
}
