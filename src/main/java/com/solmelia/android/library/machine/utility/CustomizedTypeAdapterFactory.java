package com.solmelia.android.library.machine.utility;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A Gson factory for one class that reads the JSON tree first, lets a subclass change it in
 * {@link #afterRead(JsonElement)}, and then hands it to Gson's usual adapter for that class.
 *
 * @param <C> the class this factory reads
 */
public class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {

    private final Class<C> mCustomizedClass;

    public CustomizedTypeAdapterFactory(Class<C> customizedClass) {
        mCustomizedClass = customizedClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == mCustomizedClass
                ? (TypeAdapter<T>) customizeAdapter(gson, (TypeToken<C>) type)
                : null;
    }

    private TypeAdapter<C> customizeAdapter(Gson gson, TypeToken<C> type) {
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                elementAdapter.write(out, delegate.toJsonTree(value));
            }

            @Override
            public C read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                afterRead(tree);
                return delegate.fromJsonTree(tree);
            }
        };
    }

    /**
     * Override this to change the JSON tree before it is read into the class.
     */
    protected void afterRead(JsonElement deserialized) {
    }
}
