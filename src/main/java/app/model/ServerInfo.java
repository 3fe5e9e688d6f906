/*
 * Realm row describing one node: its id, name, server type and URL. The four-argument constructor
 * normalizes the server type through NetworkUtils.normalize and derives the primary key from it,
 * the node id and the node name. The no-argument constructor leaves id and key null for callers to
 * fill through the setters.
 */
package app.model;

import app.util.NetworkUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class ServerInfo extends RealmObject {
    public String id;
    /**
     * Primary key column _pk. Two nodes map to the same row only when server type, id and name all
     * match.
     */
    @PrimaryKey
    @RealmField(name = "_pk")
    public String key;
    public String name;
    @RealmField(name = "server")
    public int serverType;
    public String url;

    public ServerInfo() {

        this.setServerType(1);
        this.setName("");
        this.setUrl("");
    }


    /**
     * Example: with nodeId "n1", nodeName "Main" and a normalized type of 2, the key becomes
     * "2_n1_Main". The url is not part of the key, so a changed url maps to the same row.
     */
    public ServerInfo(final String nodeId, final String nodeName, final int server_Type, final String url) {

        this.serverType = 1;
        this.name = "";
        this.url = "";

        this.id = nodeId;
        this.serverType = NetworkUtils.normalize(server_Type);

        this.name = nodeName;
        this.url = url;
        this.key = "" + this.serverType + "_" + this.id + "_" + nodeName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int value) {
        this.serverType = value;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    @Override
    public final String toString() {
        return "\nid => "
                + this.getId()
                + "name => "
                + this.getName()
                + "server => "
                + this.getServerType()
                + "url => "
                + this.getUrl();
    }

}
