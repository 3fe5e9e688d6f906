/*
 * Immutable value pairing a library name with a version string; equality, hashing and the text
 * form all combine both fields, so instances can serve as set members.
 */
package library.version;

import app.text.StringUtil;

/**
 * Value class for information about a particular library.
 */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked here, which lets equals and hashCode dereference it without
        // a null test.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so null compares unequal.
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying the name part before XORing in the version hash keeps the two fields from
        // contributing symmetrically.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtil.appendAndBuild(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
