package imaging;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Volley request for an SVG image: the body comes back as text to the listener (CallbackHandler
 * kind 2, which puts the image into its ImageView), a failure to the error listener.
 */
public class MiniSvgRequest extends StringRequest {

    public MiniSvgRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
