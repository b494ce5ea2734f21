// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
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
public class FirebaseRemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static FirebaseRemoteConfig instance;

    /** Guards the settings. */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /** The settings in force. */
    public final Settings settings = new Settings();
    /** Cache expiration of fetches, in seconds. */
    public long cacheExpirationSeconds = 43200L;

    private String namespace = "configns:firebase";
    private Map<String, String> fetched;
    private final Map<String, Map<String, String>> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Called after the settings changed: records them. */
    public void c() {
        Log.i(TAG, "developer mode " + settings.isDeveloperModeEnabled());
    }

    /** Sets the namespace that fetched values are activated into. */
    public synchronized void a(String namespace) {
        this.namespace = namespace;
    }

    /** Fetches the values; the task succeeds iff the file was read. */
    public Task<Void> fetch(zzv request) {
        Task<Void> task = new Task<>();
        Map<String, String> values = new HashMap<>();
        // Every call rereads this file and ignores both the request and cacheExpirationSeconds,
        // unlike Firebase, which fetches from its service and reuses cached values until they
        // expire.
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
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.put(namespace, fetched);
        fetched = null;
        return true;
    }

    /** The current value of the key, "" when it has none. */
    public synchronized String getString(String key, String namespace) {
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
