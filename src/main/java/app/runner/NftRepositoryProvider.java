package app.runner;

import co.draralix.metawallet.AppController;

/**
 * Base of the remote repositories: the server they were made for and the application, which the
 * reply handlers reach through context or appController.
 */
public abstract class NftRepositoryProvider {
    public final int server;
    public final AppController context;
    public final AppController appController;

    public NftRepositoryProvider(int server) {
        this.server = server;
        this.context = AppController.getInstance();
        this.appController = this.context;
    }
}
