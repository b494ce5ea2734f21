// Stand-in for FirebaseRemoteConfig (shrunk name com.google.firebase.e.a_2).
package com.google.firebase.e;

import android.util.Log;

import com.google.android.gms.f.g;
import com.google.android.gms.internal.config.zzv;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Remote config. A fetch reads a JSON object of keys and values from the file named by the system
 * property remoteconfig.file (arrays and objects are kept as their JSON text); activation makes
 * the fetched values current for the namespace last set with a(String).
 */
public class a_2 {
    private static final String TAG = "RemoteConfig";
    private static a_2 instance;

    /** Guards the settings. */
    public final ReentrantReadWriteLock e = new ReentrantReadWriteLock();
    /** The settings in force. */
    public final Settings c_3 = new Settings();
    /** Cache expiration of fetches, in seconds. */
    public long d = 43200L;

    private String namespace = "configns:firebase";
    private Map<String, String> fetched;
    private final Map<String, Map<String, String>> active = new HashMap<>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Called after the settings changed: records them. */
    public void c() {
        Log.i(TAG, "developer mode " + c_3.isDeveloperModeEnabled());
    }

    /** Sets the namespace that fetched values are activated into. */
    public synchronized void a(String namespace) {
        this.namespace = namespace;
    }

    /** Fetches the values; the task succeeds iff the file was read. */
    public g<Void> a(zzv request) {
        g<Void> task = new g<>();
        Map<String, String> values = new HashMap<>();
        String file = System.getProperty("remoteconfig.file");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
        } catch (IOException | RuntimeException | org.json.JSONException ex) {
            Log.w(TAG, "fetch failed from " + file, ex);
            task.complete(false);
            return task;
        }
        synchronized (this) {
            fetched = values;
        }
        task.complete(true);
        return task;
    }

    /** Activates the fetched values; false when there were none. */
    public synchronized boolean b() {
        if (fetched == null) {
            return false;
        }
        active.put(namespace, fetched);
        fetched = null;
        return true;
    }

    /** The current value of the key, "" when it has none. */
    public synchronized String a(String key, String namespace) {
        Map<String, String> values = active.get(namespace);
        String value = values == null ? null : values.get(key);
        return value == null ? "" : value;
    }

    /** The settings holder. */
    public static class Settings {
        private boolean developerMode;

        public boolean isDeveloperModeEnabled() {
            return developerMode;
        }

        public void zza(boolean developerMode) {
            this.developerMode = developerMode;
        }
    }
}
