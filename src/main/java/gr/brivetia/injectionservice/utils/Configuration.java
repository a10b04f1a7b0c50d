/*
 * Supplies the server's base address and the key sent with the requests that need no user.
 */
package gr.brivetia.injectionservice.utils;

/**
 * Where the app's server is. The address is a setting (the system property "injectionservice.dbUrl"),
 * so that a run or a test points the app at a server on this machine.
 */
public class Configuration {
    /** Sent with the calls that need no user; the server answers them only for this key. */
    public static final String apiKey = "brivetia-injectionservice-app";

    public static String getDbUrl() {
        // The property is read on each call, so setting it before a caller asks is enough; unset,
        // the loopback default is used.
        return System.getProperty("injectionservice.dbUrl", "http://127.0.0.1:8080/");
    }
}
