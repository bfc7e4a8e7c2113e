/*
 * Replacement for the app's own server (".../xiangrongpai-web/..."), which can't be had: a small
 * working server on the JDK's HTTP server, bound to 127.0.0.1 on a port chosen when it starts, with
 * its state in memory. Each answer is built from the request's values and what earlier requests
 * stored. Endpoints are registered by the *Api classes beside this file, one per area of the app.
 * It also serves uploaded files back under /xiangrongpai-web/resources and plain HTML for /html/...
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final String BASE = "/xiangrongpai-web";

    /** One endpoint: takes the request, answers a JSON object (a Map) or, for /html, a String. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** An endpoint for logged-in users: takes the request and the account its "secret" is of. */
    public interface UserEndpoint {
        Object handle(Request request, Store.Account account);
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Uploaded files by their path under /resources. */
    final Map<String, byte[]> resources = new ConcurrentHashMap<>();
    final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        LoginApi.register(this);
        VersionApi.register(this);
        AlipayApi.register(this);
        AccountantApi.register(this);
        MoneyApi.register(this);
        OpinionApi.register(this);
        TaskApi.register(this);
        WalletApi.register(this);
        MessageApi.register(this);
        PersonalApi.register(this);
        http.start();
    }

    /** The running server, started on first use. */
    public static synchronized StubServer get() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** Stops the running server and starts one with a new store, for a test that wants no earlier test's data. */
    public static synchronized StubServer restart() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
        return get();
    }

    /** Base address to put in GlobalData.URL, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers an endpoint by its path after /xiangrongpai-web, e.g. "/client/login/index.action". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(BASE + path, endpoint);
    }

    /** Registers an endpoint that answers only a logged-in user's request (Api.notLoggedIn otherwise). */
    public void onUser(String path, UserEndpoint endpoint) {
        on(path, request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            return account == null ? Api.notLoggedIn() : endpoint.handle(request, account);
        });
    }

    /** Keeps an uploaded file and answers the path under /resources that serves it back. */
    public String keep(Request.Upload upload) {
        String path = "/upload/" + store.nextId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        resources.put(path, upload.data);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(BASE + "/resources/")) {
                byte[] data = resources.get(path.substring((BASE + "/resources").length()));
                send(exchange, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = Request.read(exchange, readAll(exchange.getRequestBody()));
            Object answer;
            synchronized (store) {
                answer = endpoint.handle(request);
            }
            if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
