/*
 * Downloads a JSON object in the background and copies each top-level member into ConfigStore
 * under its member name. get does the blocking HTTP read, doInBackground parses the body and
 * writes the members, and any failure is only logged.
 */
package config;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Fetches the promo config and stores each member of its object in ConfigStore as JSON text.
 */
public class ConfigFetchTask extends AsyncTask<String, Void, String> {
    public final ConfigStore store;

    public ConfigFetchTask(Context context) {
        store = ConfigStore.getInstance(context);
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // urls[0] is read inside the try, so a call with no URL, a failed request or a body
            // that is not a JSON object all end in the log below; members stored before a failure
            // stay stored.
            JSONObject root = new JSONObject(get(urls[0]));
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Strings are stored bare and other values as JSON text: {"a":"x","b":{"c":1}}
                // stores a as x and b as {"c":1}.
                store.putValue(key, root.get(key).toString());
            }
        } catch (Exception e) {
            Log.e("ConfigFetchTask", "fetch failed", e);
        }
        return null;
    }

    /** GETs the URL and returns the body read as UTF-8. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
