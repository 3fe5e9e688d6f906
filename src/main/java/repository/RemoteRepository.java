/*
 * Starts HTTP requests for a wallet address and hands each reply to a listener that writes it to
 * local storage and reports status through a RepositoryCallback. Each call creates its own
 * HttpRequest and sets its server number, except fetchAccounts, which sets none.
 */
package repository;

import app.dispatch.ActionDispatcher;
import app.net.HttpRequest;
import app.runner.NftRepositoryProvider;

public final class RemoteRepository extends NftRepositoryProvider {

    public RemoteRepository(int server) {
        super(server);
    }

    public void fetchApp(String address, int serverId, RepositoryCallback callback) {
        HttpRequest request = new HttpRequest("UserRepository");
        request.server = serverId;
        String path = "https://dapp.service.example/v4/app/" + address;
        // Passing this lets AccountSync.onResponse reach the application context and its current
        // wallet.
        request.send(path, new AccountSync(this, callback, address, serverId));
    }

    public void fetchAccounts(RepositoryCallback callback) {
        HttpRequest request = new HttpRequest("UserRepository");
        String path = "https://dapp.service.example/v4/app/accounts";
        request.send(path, new ActionDispatcher(this, 21, callback));
    }

    public void fetchNftGroups(String address, int serverId, final RepositoryCallback callback) {
        HttpRequest request = new HttpRequest("NftRepository");
        request.server = serverId;
        String url = "https://dapp.service.example/v4/protocol/nft/group?address=" + address + "&latestSn=0";
        request.send(url, new ActionDispatcher(this, 20, callback));
    }

    public void fetchNftItems(String address, int serverId, final RepositoryCallback callback) {
        HttpRequest request = new HttpRequest("NftRepository");
        request.server = serverId;
        String url = "https://dapp.service.example/v4/protocol/nft/item?address=" + address + "&latestSn=0";
        // Mode 1 takes ItemCallback's SaleItem refresh path; fetchMrc402Items uses mode 0, the
        // AccountSync path.
        request.send(url, new ItemCallback(this, callback, address, serverId, 1));
    }

    public void fetchMrc402Items(String address, int serverId, final RepositoryCallback callback) {
        HttpRequest request = new HttpRequest("NftRepository");
        request.server = serverId;
        String url = "https://dapp.service.example/v4/protocol/mrc402/items?address=" + address + "&latestSn=0";
        request.send(url, new ItemCallback(this, callback, address, serverId, 0));
    }

    /**
     * The owned NFT items, under the name the NFT tab's load chain calls it by. An item is kept only
     * when its group is stored, so the groups are fetched first.
     */
    public void fetchTokens(String address, int serverId, final RepositoryCallback callback) {
        // The items request is sent from the callback given to the group fetch. Its status
        // argument is not checked, so the items load whatever status the group fetch reports.
        fetchNftGroups(address, serverId, status -> fetchNftItems(address, serverId, callback));
    }

}
