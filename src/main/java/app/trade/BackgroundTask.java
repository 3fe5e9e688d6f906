package app.trade;

import android.util.Log;

import co.draralix.metawallet.pojo.DataMRC401;
import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC401;

import repository.DappApi;
import app.util.NetworkUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

/**
 * One Runnable with four untyped slots: kind picks the branch and how source, data, key and extra
 * are cast. A mismatched combination fails with ClassCastException only when run.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;

    public final Object source;
    public final Object data;
    public final Object key;
    public final Object extra;

    /**
     * kind 0 expects an auction fragment, JSON listing, token id and pojoMRC010 map; 1 the same
     * for a sell fragment; any other value does nothing.
     */
    public BackgroundTask(Object source, Object data, Object key, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.data = data;
        this.key = key;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    Mrc401AuctionFragment auctionFragment = (Mrc401AuctionFragment) source;
                    JSONObject token_info = (JSONObject) data;
                    String token_id = (String) key;
                    HashMap<String, pojoMRC010> v_mrc_010_os = (HashMap<String, pojoMRC010>) extra;
                    DappApi dappApi2 = (DappApi) auctionFragment.appController.getApiClient().createDappApi();
                    try {
                        // Any failure, including a missing JSON field from getString, is caught
                        // below and logged, and no item is added.
                        DataMRC401 items = dappApi2.getMrc401(NetworkUtils.toServerCode(auctionFragment.network), token_info.getString("id")).execute().body();
                        if (items != null) {
                            pojoMRC401 p = items.getData();
                            // Auction values are copied from the listing JSON as text, unchanged,
                            // onto the fetched token.
                            p.setAucStartAmount(token_info.getString("auction_start_price"));
                            p.setAucBidAmount(token_info.getString("auction_bidding_unit"));
                            p.setAucBuyAmount(token_info.getString("auction_buynow_price"));
                            p.setAucTimestamp(token_info.getString("auction_end_date"));
                            p.setAucToken(token_id);
                            p.setPlatformAddress(token_info.getString("platform_address"));
                            p.setPlatformUrl(token_info.getString("platform_url"));
                            p.setPlatformName(token_info.getString("platform_name"));
                            p.setPlatformCommissionRate(token_info.getString("platform_commission"));

                            auctionFragment.items.add(p);

                            // Reserves the key with a null value; HashMap.putIfAbsent treats a key
                            // mapped to null as absent, so a later put or putIfAbsent can still
                            // fill it.
                            v_mrc_010_os.putIfAbsent(token_id, null);

                            final String icon_token = p.getToken();
                            // An empty token skips the lookup.
                            if (!icon_token.isEmpty()) {
                                final pojoMRC010 os = (pojoMRC010) p.getTokenInfo().get(icon_token);
                                if (os != null) {
                                    // putIfAbsent keeps the first pojoMRC010 stored for a token,
                                    // so a token shared by several items is stored once.
                                    v_mrc_010_os.putIfAbsent(icon_token, os);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.i("FragmentDLMRC401Auction", ex.getLocalizedMessage(), ex);
                    }
                    break;
                case 1:
                    // Same flow as kind 0, but only the sale token and amount are copied; no
                    // auction fields.
                    SwapFragment sellFragment = (SwapFragment) source;
                    JSONObject token_info2 = (JSONObject) data;
                    String token_id2 = (String) key;
                    HashMap<String, pojoMRC010> v_mrc_010_os2 = (HashMap<String, pojoMRC010>) extra;
                    DappApi dappApi3 = (DappApi) sellFragment.appController.getApiClient().createDappApi();
                    try {
                        DataMRC401 items2 = dappApi3.getMrc401(NetworkUtils.toServerCode(sellFragment.network), token_info2.getString("id")).execute().body();
                        if (items2 != null) {
                            pojoMRC401 p2 = items2.getData();
                            p2.setSaleToken(token_id2);
                            p2.setSaleAmount(token_info2.getString("amount"));

                            p2.setPlatformAddress(token_info2.getString("platform_address"));
                            p2.setPlatformUrl(token_info2.getString("platform_url"));
                            p2.setPlatformName(token_info2.getString("platform_name"));
                            p2.setPlatformCommissionRate(token_info2.getString("platform_commission"));

                            sellFragment.items.add(p2);

                            v_mrc_010_os2.putIfAbsent(token_id2, null);

                            final String icon_token = p2.getToken();
                            if (!icon_token.isEmpty()) {
                                final pojoMRC010 os = (pojoMRC010) p2.getTokenInfo().get(icon_token);
                                if (os != null) {
                                    v_mrc_010_os2.putIfAbsent(icon_token, os);
                                }
                            }
                        }
                    } catch (Exception ex2) {
                        Log.i("FragmentDLMRC401Sell", ex2.getLocalizedMessage(), ex2);
                    }
                    break;
/* Left out of the build: copies library internals (README, "Left out of the build").
                case 2:
                    EventScheduler scheduler = (EventScheduler) source;
                    EventTarget target = (EventTarget) data;
                    String backend = target.backendName;
                    ScheduleCallback callback = (ScheduleCallback) key;
                    EventData event = (EventData) extra;
                    try {
                        // An unregistered backend name is reported to the callback as
                        // IllegalArgumentException instead of being thrown.
                        final EventBackend transport = scheduler.backendRegistry.get(backend);
                        if (transport == null) {
                            final String msg = "Transport backend '" + backend + "' is not registered";
                            EventScheduler.LOGGER.warning(msg);
                            callback.onSchedule(new IllegalArgumentException(msg));
                        } else {
                            // The event is decorated by the backend before the critical section
                            // runs, and the decorated copy is what gets passed on.
                            final EventData decorated = ((TransportConfig) transport).decorate(event);
                            ((EventStore) scheduler.guard).runCriticalSection(new CallbackRunnable(scheduler, target, decorated, 9));
                            // null signals success and is sent only after runCriticalSection
                            // returns; an exception from it goes to the catch instead.
                            callback.onSchedule(null);
                        }
                        return;
                    } catch (Exception e2) {
                        EventScheduler.LOGGER.warning("Error scheduling event " + e2.getMessage());
                        callback.onSchedule(e2);
                        return;
                    }
                // Reached for kind 3 from the four-argument constructor and for any other kind
                // value.
                default:
                    final SessionMetadata sessionMetadata = (SessionMetadata) source;
                    final String session_id = (String) key;
                    final Map map_event_time = (Map) data;
                    final List rollout_list = (List) extra;
                    final MetadataWriter metadataWriter = (MetadataWriter) sessionMetadata.metadataWriter;
                    // Only the reference is read, not the mark; a null user id skips writing it.
                    final String currentUserId = (String) ((AtomicMarkableReference) sessionMetadata.userId).getReference();
                    if (currentUserId != null) {
                        metadataWriter.writeUserId(session_id, currentUserId);
                    }
                    // An empty map or list is skipped, leaving that session's existing data
                    // untouched.
                    if (!map_event_time.isEmpty()) {
                        metadataWriter.writeKeyValues(session_id, map_event_time, false);
                    }
                    if (!rollout_list.isEmpty()) {
                        final File file = metadataWriter.fileStore.getSessionFile(session_id, "rollouts-state");
                        if (rollout_list.isEmpty()) {
                            MetadataWriter.clearFileWithReason(file, "Rollout state is empty for session: " + session_id);
                        } else {
                            BufferedWriter bufferedWriter = null;
                            try {
                                try {
                                    final String serialized = MetadataWriter.serializeRollouts(rollout_list);
                                    // FileOutputStream without append truncates, so the file is
                                    // replaced whole, encoded in MetadataWriter.CHARSET.
                                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataWriter.CHARSET));
                                    bufferedWriter.write(serialized);
                                    bufferedWriter.flush();
                                } catch (Exception ex3) {
                                    Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", ex3);
                                    // On failure the file is cleared so no partly written state is
                                    // kept.
                                    MetadataWriter.clearFile(file);
                                }
                            } finally {
                                // Runs even when construction failed and bufferedWriter is still
                                // null.
                                CrashUtils.closeOrLog(bufferedWriter, "Failed to close rollouts state file.");
                            }
                        }
                    }
                    return;
*/
            }
        } catch (Throwable th) {
            // Rethrows checked throwables unchanged, so run can propagate them without declaring
            // them.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Erasure makes this cast a no-op at runtime, so th is thrown as it is.
        throw (T) th;
    }


    /**
     * Kind 3 form; here key is the session id and data the event time map.
     */
/* Left out of the build: copies library internals (README, "Left out of the build").
    public BackgroundTask(final SessionMetadata sessionMetadata, final String s, final Map map, final List list) {
        this.kind = 3;
        this.source = sessionMetadata;
        this.key = s;
        this.data = map;
        this.extra = list;
    }

*/

}
