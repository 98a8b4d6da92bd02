package stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the WeChat API server, for one app; /login?user=NAME issues a login code, as wx.login does.
 */
public class WechatServer {

    public static HttpServer start(int port, String appId, String secret) throws IOException {
        Map<String, String> userByCode = new HashMap<>();
        HttpHandler handler = exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                query.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("[^=]*=?", ""));
            }
            String path = exchange.getHttpContext().getPath();
            String body;
            // Issued codes never expire until used, unlike real WeChat login codes.
            if (path.equals("/login")) {
                body = UUID.randomUUID().toString();
                userByCode.put(body, query.get("user"));
            } else if (!appId.equals(query.get("appid")) || !secret.equals(query.get("secret"))) {
                body = "{\"errcode\":40125,\"errmsg\":\"invalid appsecret\"}";
            } else if (path.equals("/cgi-bin/token")) {
                body = "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200}";
            } else if (userByCode.containsKey(query.get("js_code"))) {
                String appAndUser = appId + "/" + userByCode.remove(query.get("js_code"));
                body = "{\"openid\":\"" + UUID.nameUUIDFromBytes(appAndUser.getBytes())
                        + "\",\"session_key\":\"" + UUID.randomUUID() + "\"}";
            } else {
                body = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        };
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", handler);
        server.createContext("/cgi-bin/token", handler);
        server.createContext("/sns/jscode2session", handler);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }
}
