package app.net;

import android.util.Log;

import app.callbacks.CallbackHandler;

import co.draralix.metawallet.AppController;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.DataListener;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.WalletUtils;

/**
 * The app's HTTP helper on Volley. Every request carries the device credentials saved at
 * registration (AppUUID, AppTOKEN, AppHASH) and answers with the envelope
 * {"result": "SUCCESS" | ..., "message", "data"}. The boolean every listener gets means "error".
 * method is Volley's Request.Method: 0 GET (params in the query), 1 POST, 2 PUT (params
 * form-encoded). The key of the keyed forms selects the AES key of the data: "" none,
 * "HTTP_APPHASH" WalletUtils.md5Hex of the AppHASH, any other the WalletUtils.md5Hex of the value of the request parameter
 * it names ("key" at device registration, "passwd" for a new or restored wallet).
 */
public final class HttpRequest {
    public final String tag;
    public final int mode;
    public final AppController appController;
    // The AppHASH saved at registration; "HTTP_APPHASH" decrypts data with WalletUtils.md5Hex(hash).
    public final String hash;
    // Server id (1/5) or server type (2/3) of the request, sent as the "server" header when set.
    public int server;
    public int serverType;

    public HttpRequest(String tag) {
        this(tag, 0);
    }

    public HttpRequest(String tag, int mode) {
        this.tag = tag;
        this.mode = mode;
        this.appController = AppController.getInstance();
        this.hash = this.appController.getEncryptedPreference("AppHASH");
    }

    /** The whole body goes to the listener; error when there is no answer or result is not SUCCESS. */
    public void send(int method, String url, ResponseListener listener, Map<String, ?> params) {
        add(method, url, params, body -> whole(listener, body), error -> listener.onResponse(true, null, error));
    }

    public void post(int method, String url, ResponseListener listener, Map<String, ?> params) {
        send(method, url, listener, params);
    }

    public void execute(int method, String url, ResponseListener listener, Map<String, ?> params) {
        send(method, url, listener, params);
    }

    public void request(int method, String url, ResponseListener listener, Map<String, ?> params) {
        send(method, url, listener, params);
    }

    /** The listener gets the data object, decrypted as key says (CallbackHandler kind 3, which derives the AppHASH key itself). */
    public void send(int method, ResponseListener listener, String url, String key, Map<String, ?> params) {
        Response.Listener<String> handler = new CallbackHandler(this, "HTTP_APPHASH".equals(key) ? key : dataKey(key, params), listener, 3);
        add(method, url, params, handler, error -> listener.onResponse(true, null, error));
    }

    public void execute(int method, ResponseListener listener, String url, String key, Map<String, ?> params) {
        send(method, listener, url, key, params);
    }

    public void request(int method, ResponseListener listener, String url, String key, Map<String, ?> params) {
        send(method, listener, url, key, params);
    }

    /** GET; the whole body goes to the listener as in send(method, url, listener, params). */
    public void send(String url, ResponseListener listener) {
        send(0, url, listener, null);
    }

    public void fetch(String url, ResponseListener listener) {
        send(url, listener);
    }

    public void get(String url, ResponseListener listener) {
        send(url, listener);
    }

    /** POST; the listener gets the data text, decrypted as key says (CallbackHandler default kind). */
    public void send(DataListener listener, String url, String key, Map<String, ?> params) {
        Response.Listener<String> handler = new CallbackHandler(this, dataKey(key, params), listener, 5);
        add(1, url, params, handler, error -> listener.showResult(null, error, true));
    }

    public void post(DataListener listener, String url, String key, Map<String, ?> params) {
        send(listener, url, key, params);
    }

    public void execute(DataListener listener, String url, String key, Map<String, ?> params) {
        send(listener, url, key, params);
    }

    /** The AES key that key selects (see the class comment); "" for none. */
    private String dataKey(String key, Map<String, ?> params) {
        return key.isEmpty() ? key : WalletUtils.md5Hex("HTTP_APPHASH".equals(key) ? hash : String.valueOf(params.get(key)));
    }

    private void whole(ResponseListener listener, String body) {
        JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (JSONException e) {
            listener.onResponse(true, null, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
            return;
        }
        // A body without "result" (a deep link's own parameter URL) is taken as it is.
        boolean error = !"SUCCESS".equals(response.optString("result", "SUCCESS"));
        listener.onResponse(error, response, response.optString("message", ""));
    }

    /** Without an answer body, failure gets the error text; an error answer with a body is handled as an answer. */
    private void add(int method, String url, Map<String, ?> params, Response.Listener<String> handler, Consumer<String> failure) {
        final Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        String target = url;
        if (method == 0 && !form.isEmpty()) {
            StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
            for (Map.Entry<String, String> e : form.entrySet()) {
                query.append(encode(e.getKey())).append('=').append(encode(e.getValue())).append('&');
            }
            target = query.substring(0, query.length() - 1);
        }
        final int serverValue = serverType != 0 ? serverType : server;
        StringRequest request = new StringRequest(method, target, handler, error -> {
            if (error.networkResponse != null && error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                handler.onResponse(new String(error.networkResponse.data, StandardCharsets.UTF_8));
            } else {
                Log.i(tag, String.valueOf(error), error);
                failure.accept(error.getLocalizedMessage() != null ? error.getLocalizedMessage() : String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return method == 0 ? null : form;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("AppUUID", appController.getEncryptedPreference("AppUUID"));
                headers.put("AppTOKEN", appController.getEncryptedPreference("AppTOKEN"));
                headers.put("AppHASH", appController.getEncryptedPreference("AppHASH"));
                if (serverValue != 0) {
                    headers.put("server", String.valueOf(serverValue));
                }
                return headers;
            }
        };
        appController.addToRequestQueue(request, tag);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
