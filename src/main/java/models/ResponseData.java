/*
 * Holds one response's header listener, raw item list, meta and token as final fields. They are
 * assigned exactly as passed, without copying or null checks.
 */
package models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseData {
    public static final int NONE = 0;
    public final ResultListener header;
    public final List items;
    public final ResponseMeta meta;
    public final String token;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ResponseData(ResultListener header, List items, ResponseMeta meta, String token) {
        this.header = header;
        this.items = items;
        this.meta = meta;
        this.token = token;
    }
}
