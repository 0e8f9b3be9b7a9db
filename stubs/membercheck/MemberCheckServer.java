// Stand-in for the outside member-check server that DbService.addMember asks (it can't be had
// here): a small HTTP server answering GET /isgoogleaccount/index.php?email=... with
// {"isGoogleAccount":true} when the email is a well-formed address, else false. Point the app at it
// with the system property absensifie.memberCheckUrl.
package membercheck;

import com.sun.net.httpserver.HttpServer;

import org.apache.commons.validator.routines.EmailValidator;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class MemberCheckServer {

    public static final String PATH = "/isgoogleaccount/index.php";

    private MemberCheckServer() {
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one); the URL to point the app at is url(server). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String email = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("email=")) {
                    email = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                }
            }
            byte[] body = ("{\"isGoogleAccount\":" + EmailValidator.getInstance().isValid(email) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }
}
