package api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads an answer of PushSupport.postRequest as the given type (a String answer as it is). */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static Object parse(String json, Type type) throws ApiFormatException {
        if (type == String.class) {
            return json;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            throw new ApiFormatException(e.getMessage());
        }
    }
}
