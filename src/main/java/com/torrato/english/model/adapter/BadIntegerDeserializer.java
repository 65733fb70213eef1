/*
 * Converts a JSON value in an Integer position to an int, falling back to 0 for anything that
 * cannot be read as a number.
 */
package com.torrato.english.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 服务器的整数可能是 ""、null 或非数字，这些都当作 0
 */
public class BadIntegerDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonPrimitive()) {
            return 0;
        }
        try {
            // getAsInt fails on text such as "3.0" or "", so the next step retries by parsing a
            // double.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            try {
                // Truncates toward zero: " 4.9 " trims to 4.9 and yields 4, and "-1.5" yields -1.
                return (int) Double.parseDouble(json.getAsString().trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
