/*
 * Reads and writes objects as JSON files using a Gson supplied by the caller, and creates missing
 * directories. It also builds a Gson that leaves out members marked with GsonExclude and the
 * Context class.
 */
package me.round.app.utils;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class GsonUtils {
    public <T> T fromFile(File file, Gson gson, Class<T> classOfT) throws IOException, JsonParseException {
        // A null or missing file yields null instead of an exception.
        if (file != null && file.exists()) {
            return gson.fromJson(new BufferedReader(new FileReader(file)), classOfT);
        }

        return null;
    }

    public void toFile(Object object, File file, Gson gson) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        if (!file.exists()) {
            if (!file.createNewFile()) {
                throw new IOException("unable to create list file");
            }
        }
        // getBytes encodes the JSON with the platform default charset.
        out.write(gson.toJson(object).getBytes());
        out.flush();
        out.close();
    }

    public boolean ensurePath(File f) {
        //make sure the path exists
        if (!f.exists()) {
            // Returns false if any directory on the path could not be created.
            return f.mkdirs(); //make all needed dirs
        }
        return true;
    }

    /**
     * Creates a Gson that skips fields and classes annotated with {@link GsonExclude} as well as {@link Context}.
     */
    public Gson getGsonWithExclusion() {
        return new GsonBuilder().setExclusionStrategies(new GsonExclusion()).create();
    }

    public static class GsonExclusion implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // A field is skipped when it carries the GsonExclude annotation.
            return f.getAnnotation(GsonExclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {

            // equals matches the Context class itself only, not subclasses such as an Activity;
            // classes annotated with GsonExclude are skipped as well.
            return clazz.equals(Context.class) || clazz.getAnnotation(GsonExclude.class) != null;
        }
    }
}
