/*
 * Declares Retrofit GET endpoints that fetch one DEX or token record by server number and id, each
 * returning a Call of its own data type.
 */
package repository;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import co.draralix.metawallet.pojo.DataDEX010;
import co.draralix.metawallet.pojo.DataDEX401;
import co.draralix.metawallet.pojo.DataDEX402;
import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC401;
import co.draralix.metawallet.pojo.DataMRC402;

public interface DappApi {
    @GET("v4/app/dex010/{server}/{dexid}")
    Call<DataDEX010> getDex010(@Path("server") int server, @Path("dexid") String dexId);

    @GET("v4/app/dex/{server}/{dexid}")
    Call<DataDEX401> getDex401(@Path("server") int server, @Path("dexid") String dexId);

    /**
     * Uses the same path as getDex401; only the type the body is converted into differs, so the
     * caller picks the method by the record it expects.
     */
    @GET("v4/app/dex/{server}/{dexid}")
    Call<DataDEX402> getDex402(@Path("server") int server, @Path("dexid") String dexId);

    @GET("v4/app/mrc401/{server}/{mrc401id}")
    Call<DataMRC401> getMrc401(@Path("server") int server, @Path("mrc401id") String mrc401Id);

    @GET("v4/app/token/{server}/{mrc010id}")
    Call<DataMRC010> getMrc010(@Path("server") int server, @Path("mrc010id") String mrc010Id);

    @GET("v4/app/mrc402/{server}/{mrc402id}")
    Call<DataMRC402> getMrc402(@Path("server") int server, @Path("mrc402id") String mrc402Id);

}
