package club.rennolio.shire.serializer.json;

import com.google.gson.Gson;

/**
 * Stand-in for the shire JSON deserializer, handing on to Gson.
 */
public class JSONDeserializer {
    private final Gson gson = new Gson();

    public <T> T deserializeString(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
