/*
 * Replaces MMKV under Robolectric with one static HashMap. initialize clears the map, and
 * defaultMMKV hands out a single MMKV built by reflection. Every encode puts into the map, and
 * every decode reads back from it or returns the caller's default. All value types share one key
 * space, so encoding a key again as another type overwrites the earlier value.
 */
package com.quanoto.pet;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for MMKV (its native library cannot load on the JVM): one in-memory map per
 * process, with the encode/decode members CacheUtil uses.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Static, so stored values outlive instances and tests in the same JVM until initialize or
     * clearAll empties the map.
     */
    private static final Map<String, Object> STORE = new HashMap<>();
    private static MMKV instance;

    @Implementation
    public static String initialize(Context context) {
        STORE.clear();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    public static MMKV defaultMMKV() {
        if (instance == null) {
            try {
                // Builds the MMKV through its non-public long constructor, made accessible by
                // reflection; any failure is rethrown as IllegalStateException.
                Constructor<MMKV> c = MMKV.class.getDeclaredConstructor(long.class);
                c.setAccessible(true);
                instance = c.newInstance(1L);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /**
     * Always reports success.
     */
    private static boolean put(String key, Object value) {
        STORE.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T def) {
        Object v = STORE.get(key);
        return v == null ? def : (T) v;
    }

    /**
     * Each overload stores the value boxed under the key, whatever its type.
     */
    @Implementation public boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation public boolean encode(String key, int value) { return put(key, value); }
    @Implementation public boolean encode(String key, long value) { return put(key, value); }
    @Implementation public boolean encode(String key, float value) { return put(key, value); }
    @Implementation public boolean encode(String key, double value) { return put(key, value); }
    @Implementation public boolean encode(String key, String value) { return put(key, value); }
    @Implementation public boolean encode(String key, Set<String> value) { return put(key, value); }
    @Implementation public boolean encode(String key, byte[] value) { return put(key, value); }
    @Implementation public boolean encode(String key, Parcelable value) { return put(key, value); }

    /**
     * Primitive defaults are boxed on the way in and the result is unboxed on the way out, so
     * decodeInt on a key holding a Boolean throws.
     */
    @Implementation public boolean decodeBool(String key, boolean def) { return get(key, def); }
    @Implementation public int decodeInt(String key, int def) { return get(key, def); }
    @Implementation public long decodeLong(String key, long def) { return get(key, def); }
    @Implementation public float decodeFloat(String key, float def) { return get(key, def); }
    @Implementation public double decodeDouble(String key, double def) { return get(key, def); }
    @Implementation public String decodeString(String key, String def) { return get(key, def); }
    @Implementation public Set<String> decodeStringSet(String key, Set<String> def) { return get(key, def); }
    /**
     * There is no default parameter here: missing bytes or parcelables come back as null.
     */
    @Implementation public byte[] decodeBytes(String key) { return get(key, null); }
    @Implementation public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) { return get(key, null); }
    /**
     * Removes only this key; clearAll empties the whole shared map.
     */
    @Implementation public void removeValueForKey(String key) { STORE.remove(key); }
    @Implementation public void clearAll() { STORE.clear(); }
}
