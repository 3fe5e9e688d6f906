package action;

import app.net.ApiRequest;

/**
 * Holds the ApiRequest whose result popup is open, for the popup's listener
 * (app.dispatch.ActionDispatcher) and the explorer page's dismiss listener.
 */
public final class FragmentActionListener {
    public final ApiRequest request;

    public FragmentActionListener(ApiRequest request) {
        this.request = request;
    }
}
