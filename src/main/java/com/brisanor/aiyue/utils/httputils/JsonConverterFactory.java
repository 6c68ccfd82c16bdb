/*
 * A Retrofit converter factory that turns response bodies into objects with Gson. It looks up a
 * TypeAdapter for the declared return type. The inner converter reads the whole body as a string,
 * parses it into a JSON tree, then maps that tree through the adapter. Only response bodies are
 * handled, so request bodies fall to Retrofit's other factories.
 */
package com.brisanor.aiyue.utils.httputils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static JsonConverterFactory create() {
        return create(new Gson());
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    public final Gson mGson;

    public JsonConverterFactory(Gson gson) {
        // Fails at setup on a null Gson instead of at the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        mGson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(mGson, adapter);
    }

    public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final Gson mGson;
        public final TypeAdapter<T> adapter;

        public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            mGson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the entire body into memory. Malformed JSON makes parseString throw,
            // and the call then fails.
            String response = value.string();
            return adapter.fromJsonTree(JsonParser.parseString(response));
        }
    }
}
