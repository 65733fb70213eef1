package com.torrato.english.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 服务器的小数可能是 ""、null 或非数字，这些都当作 0
 */
public class BadDoubleDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonPrimitive()) {
            return 0d;
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
