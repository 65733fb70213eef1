/*
 * Builds a Gson that reads doubles and ints tolerantly; each call returns a new instance.
 */
package com.torrato.english.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ThtGson {
    public static Gson genGson() {
        GsonBuilder builder = new GsonBuilder().registerTypeAdapter(Double.class, new BadDoubleDeserializer());
        // Gson looks up adapters by exact type, so the primitive types double and int need their
        // own registrations besides Double and Integer.
        builder.registerTypeAdapter(Double.TYPE, new BadDoubleDeserializer());

        builder.registerTypeAdapter(Integer.class, new BadIntegerDeserializer());
        builder.registerTypeAdapter(Integer.TYPE, new BadIntegerDeserializer());

        return builder.create();
    }
}
