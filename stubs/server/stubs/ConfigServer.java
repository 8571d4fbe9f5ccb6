package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's config server (a web script that can't be had here): serves one folder
 * over HTTP on this machine. "exec?req=NAME" answers the folder's NAME.json (config.json,
 * musics.json), any other path the file of that name in the folder, and a missing file 404.
 */
public final class ConfigServer {
    private static final Pattern REQ = Pattern.compile("(?:^|&)req=([^&]*)");
    private final HttpServer server;

    public ConfigServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring(1);
                Matcher req = REQ.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
                if (path.equals("exec") && req.find()) path = req.group(1) + ".json";
                File file = new File(folder, path);
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    /**
     * The base address, ending with "/", to give the app as app.url.
     */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
