package com.jaltalor.jinantimes.network;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An okhttputils callback whose answer is read from JSON into the type its subclass names.
 * Subclasses that only care about the answer may leave onError as it is.
 */
public abstract class JsonCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? null : response.body().string();
        Type type = String.class;
        Type superType = getClass().getGenericSuperclass();
        for (Class<?> c = getClass(); !(superType instanceof ParameterizedType) && c.getSuperclass() != null; c = c.getSuperclass()) {
            superType = c.getSuperclass().getGenericSuperclass();
        }
        if (superType instanceof ParameterizedType) {
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            @SuppressWarnings("unchecked")
            T text = (T) body;
            return text;
        }
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }
}
