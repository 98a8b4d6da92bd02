package club.rennolio.shire.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the shire HTTP client: a GET over URLConnection.
 */
public class HttpClient {

    public String senGet(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        StringBuilder target = new StringBuilder(url);
        if (params != null) {
            params.forEach((name, value) -> target.append(target.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(name, UTF_8)).append('=').append(URLEncoder.encode(value, UTF_8)));
        }
        var connection = new URL(target.toString()).openConnection();
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        return new String(connection.getInputStream().readAllBytes(), UTF_8);
    }
}
