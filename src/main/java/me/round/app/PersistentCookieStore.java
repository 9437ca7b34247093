package me.round.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

/**
 * Cookie store that keeps its cookies in shared preferences, so the session survives a restart.
 * Lookups go to an in-memory store filled from the preferences at construction.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "cookie_store";

    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PersistentCookieStore(App app) {
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            StoredCookie stored = null;
            try {
                stored = gson.fromJson(String.valueOf(entry.getValue()), StoredCookie.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            HttpCookie cookie = stored != null ? stored.toCookie() : null;
            if (cookie == null || cookie.hasExpired()) {
                editor.remove(entry.getKey());
            } else {
                memory.add(stored.toUri(), cookie);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        if (cookie.hasExpired()) {
            // an expired cookie is how a server deletes one
            prefs.edit().remove(key(uri, cookie)).apply();
        } else {
            prefs.edit().putString(key(uri, cookie), gson.toJson(new StoredCookie(uri, cookie))).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(key(uri, cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }

    /**
     * One entry per cookie, as the in-memory store tells them apart: name, domain and path.
     */
    private static String key(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() != null ? cookie.getDomain() : uri != null ? uri.getHost() : "";
        return cookie.getName() + "|" + domain + "|" + cookie.getPath();
    }

    /**
     * What a cookie keeps across a restart; expiry is absolute (-1 for a session cookie).
     */
    static class StoredCookie {
        String uri;
        String name;
        String value;
        String domain;
        String path;
        boolean secure;
        boolean httpOnly;
        int version;
        long expiresAt;

        StoredCookie(URI uri, HttpCookie cookie) {
            this.uri = uri != null ? uri.toString() : null;
            name = cookie.getName();
            value = cookie.getValue();
            domain = cookie.getDomain();
            path = cookie.getPath();
            secure = cookie.getSecure();
            httpOnly = cookie.isHttpOnly();
            version = cookie.getVersion();
            expiresAt = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
        }

        HttpCookie toCookie() {
            if (name == null) {
                return null;
            }
            HttpCookie cookie = new HttpCookie(name, value);
            cookie.setDomain(domain);
            cookie.setPath(path);
            cookie.setSecure(secure);
            cookie.setHttpOnly(httpOnly);
            cookie.setVersion(version);
            cookie.setMaxAge(expiresAt < 0 ? -1 : Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000));
            return cookie;
        }

        URI toUri() {
            try {
                return uri != null ? new URI(uri) : null;
            } catch (URISyntaxException e) {
                return null;
            }
        }
    }
}
