/*
 * Static lookups with no cached state: every call reads its system property afresh, so a property
 * set later applies from the next call on.
 */
package com.just.soft.healthsc.config;

/**
 * The one setting for the reservation server: its base address (ending with "/") and the client
 * account and password sent with every request. Each can be set through a Java system property
 * (healthsc.baseUrl, healthsc.account, healthsc.password); the base address defaults to the
 * public server over HTTPS, so logins and personal data are not sent in clear text.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        String url = System.getProperty("healthsc.baseUrl", "https://www.sc12320.gov.cn/scres-server/");
        // Makes sure the base ends with exactly one slash so relative paths can be appended:
        // base/api becomes base/api/, while base/api/ stays as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getAccount() {
        return System.getProperty("healthsc.account", "");
    }

    public static String getPassword() {
        return System.getProperty("healthsc.password", "");
    }
}
