/*
 * Stand-in (not the real service): a small local server that takes the place of the hosts the code
 * names — the fitness web API, the workout download hosts, the image hosts and the Google web
 * services the maps code calls — so that tests and runs reach working endpoints on this machine.
 * The host names reach it through the hosts file stubs/server/hosts; HTTPS on 127.0.0.1:443 uses the
 * keystore made by keytool at build time (target/standin.p12), plain HTTP listens on 127.0.0.1:80.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final Gson GSON = new Gson();
    private static final String RUNNING = "standin.server.running";

    /** One request: its host, path, query parameters and body. */
    static class Call {
        final String method, host, path;
        final Map<String, String> query = new HashMap<>();
        final String body;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    query.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String q(String name) {
            return query.get(name);
        }

        double num(String name, double otherwise) {
            try {
                return Double.parseDouble(query.get(name));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        JsonObject json() {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The base URL this request came in on, e.g. https://api.workouts.example */
        String origin(HttpExchange ex) {
            return (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** Starts the stand-in once per JVM; later calls (from any class loader) do nothing. */
    public static synchronized void start() {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        try {
            Store store = Store.load(System.getProperty("standin.data", "stubs/server/data"));
            FitnessApi api = new FitnessApi(store);
            WebHosts web = new WebHosts(store);
            HttpServer http = HttpServer.create();
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", ex -> serve(store, api, web, ex));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in server");
                    t.setDaemon(true);
                    return t;
                }));
            }
            bind(http, 80);
            bind(https, 443);
            System.setProperty(RUNNING, "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /**
     * A port held by another JVM's stand-in (another test run on this machine) is waited for, up to
     * ten minutes; 80 is always taken before 443, so two runs cannot hold one port each.
     */
    private static void bind(HttpServer server, int port) throws IOException, InterruptedException {
        for (int waited = 0; ; waited++) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", port), 50);
                server.start();
                return;
            } catch (BindException e) {
                if (waited == 600) {
                    throw e;
                }
                if (waited == 0) {
                    System.err.println("stand-in server: 127.0.0.1:" + port + " is in use; waiting for it");
                }
                Thread.sleep(1000);
            }
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("standin.keystore", "target/standin.p12");
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(Store store, FitnessApi api, WebHosts web, HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Call call = new Call(ex);
            synchronized (store) {
                switch (call.host) {
                    case "maps.googleapis.com": answer = web.google(call); break;
                    case "api.workouts.example":
                    case "api.workout-service.example": answer = web.download(call, call.origin(ex)); break;
                    case "images.example":
                    case "images-dev.example":
                    case "images-test.example":
                    case "media-staging.example": answer = web.image(); break;
                    default: answer = api.answer(call); // api.fitness.example
                }
            }
            if (answer == null) {
                status = 404;
                answer = error("no such resource: " + call.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Any exception becomes an HTTP 500 with a success/error body, the Google hosts
            // included, whose real services report failures in their status field, such as
            // UNKNOWN_ERROR.
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return o;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }
}
