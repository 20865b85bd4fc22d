package com.mireren.pingquan.utils;

import android.content.Context;

import java.io.ObjectInputStream;

/**
 * Reads back an object that OutputUtil wrote into the app's private files.
 */
public class InputUtil<T> {

    /**
     * Returns the object stored under fileName, or null when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T readObjectFromLocal(Context context, String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return (T) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
