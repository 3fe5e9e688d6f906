package repository;

import endpoint.HttpGet;
import endpoint.PathValue;

import client.ApiCall;

import co.draralix.metawallet.pojo.DataDEX010;
import co.draralix.metawallet.pojo.DataDEX401;
import co.draralix.metawallet.pojo.DataDEX402;
import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC401;
import co.draralix.metawallet.pojo.DataMRC402;

/**
 * Path templates take {server} as an int and the id as a string. getDex401 and getDex402 request
 * the same path and differ only in the response type they parse.
 */
public interface DappApi {
    @HttpGet("v4/app/dex010/{server}/{dexid}")
    ApiCall<DataDEX010> getDex010(@PathValue("server") int server, @PathValue("dexid") String dexId);

    @HttpGet("v4/app/dex/{server}/{dexid}")
    ApiCall<DataDEX401> getDex401(@PathValue("server") int server, @PathValue("dexid") String dexId);

    @HttpGet("v4/app/dex/{server}/{dexid}")
    ApiCall<DataDEX402> getDex402(@PathValue("server") int server, @PathValue("dexid") String dexId);

    @HttpGet("v4/app/mrc401/{server}/{mrc401id}")
    ApiCall<DataMRC401> getMrc401(@PathValue("server") int server, @PathValue("mrc401id") String mrc401Id);

    @HttpGet("v4/app/token/{server}/{mrc010id}")
    ApiCall<DataMRC010> getMrc010(@PathValue("server") int server, @PathValue("mrc010id") String mrc010Id);

    @HttpGet("v4/app/mrc402/{server}/{mrc402id}")
    ApiCall<DataMRC402> getMrc402(@PathValue("server") int server, @PathValue("mrc402id") String mrc402Id);

}
