/*
 * Reads any JSON value in a Double position and always returns a number. Null, "", objects, arrays
 * and non-numeric text all become 0.
 */
package com.torrato.english.model.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务器的小数可能是 ""、null 或非数字，这些都当作 0（界面直接用 teacher_star 等 Double 字段，不能为 null）。
 * 用 TypeAdapter：Gson 不把 JSON null 交给 JsonDeserializer。
 */
public class BadDoubleDeserializer extends TypeAdapter<Double> {
    @Override
    public Double read(JsonReader in) throws IOException {
        // Parses the whole value first, so the reader moves past it even when the result is 0, and
        // the next field still lines up.
        JsonElement json = JsonParser.parseReader(in);
        if (!json.isJsonPrimitive()) {
            return 0d;
        }
        try {
            // For example, the text "2.5" gives 2.5, while "" or "abc" throws
            // NumberFormatException and becomes 0.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}
