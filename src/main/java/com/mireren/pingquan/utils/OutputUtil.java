package com.mireren.pingquan.utils;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Writes a Serializable object into the app's private files under fileName, replacing what was
 * there; InputUtil reads it back.
 */
public class OutputUtil<T> {

    /**
     * Returns true when the whole object was written.
     */
    public boolean writeObjectIntoLocal(Context context, String fileName, T object) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
