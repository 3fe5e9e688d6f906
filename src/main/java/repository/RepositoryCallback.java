package repository;

/**
 * Receives the status of a repository load or save: 1 done, 2 answer not readable, 3 no data,
 * 4 request failed.
 */
public interface RepositoryCallback {

    void onConfirm(int status);

    /** The name the repository calls it by. */
    default void report(int status) {
        onConfirm(status);
    }

    /** The name the wallet set-up calls it by. */
    default void onWelcomeResult(int status) {
        onConfirm(status);
    }
}
