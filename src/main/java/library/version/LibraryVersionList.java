package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds a pre-rendered string of a set of library versions together with a holder whose
 * {@link HashSet} contains further library versions.
 */
public final class LibraryVersionList {
    public final String versionString;
    public final TaggedWrapper holder;

    /**
     * versionString is rendered once here, so later changes to libraries are not reflected. The
     * holder is kept by reference, so toFullString sees entries added to its set later.
     */
    public LibraryVersionList(Set libraries, TaggedWrapper additionalLibraries) {
        versionString = joinVersions(libraries);
        this.holder = additionalLibraries;
    }

    /**
     * Joins the versions as space-separated entries of the form {@code <library name>/<version>}.
     */
    public static String joinVersions(Set versions) {
        // Entries follow the set's iteration order. For example, {a 1, b 2} gives "a/1 b/2", and
        // an empty set gives "".
        StringBuilder sb = new StringBuilder();
        Iterator it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion lv = (LibraryVersion) it.next();
            sb.append(lv.libraryName);
            sb.append('/');
            sb.append(lv.version);
            // The separator goes only between entries, so there is no trailing space.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Returns the pre-rendered string, followed (if the holder is not empty) by a space character
     * and the joined versions of the holder's set.
     *
     * @return The string representation.
     */
    public final String toFullString() {
        String versionString = this.versionString;
        TaggedWrapper holder = this.holder;
        Set set;
        // Locks on the HashSet itself, so holder.payload must be a HashSet (kind with the default
        // constructor branch).
        synchronized ((HashSet) holder.payload) {
            set = Collections.unmodifiableSet(new HashSet((HashSet) holder.payload));
        }
        // An empty holder returns versionString alone, with no trailing space added.
        if (set.isEmpty()) {
            return versionString;
        }
        StringBuilder builder = new StringBuilder().append(versionString).append(' ');
        Set additional;
        synchronized ((HashSet) holder.payload) {
            additional = set;
        }
        return builder.append(joinVersions(additional)).toString();
    }
}
