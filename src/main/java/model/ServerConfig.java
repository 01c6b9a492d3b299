/*
 * Holds nine server settings, each set once by the constructor and never changed afterwards.
 */
package model;

import k9.d0_2;
import k9.e0_2;

public final class ServerConfig {
    public final String label;
    public final e0_2 level;
    public final String note;
    public final String path;
    public final int port;
    public final String summary;
    public final String tag;
    public final String token;
    public final String url;

    public ServerConfig(String label, String summary, String tag, String note, d0_2 level, String url, String path, String token, int port) {
        this.label = label;
        this.summary = summary;
        this.tag = tag;
        this.note = note;
        // The parameter is typed d0_2 but the field is typed e0_2, so the assignment needs d0_2 to
        // be assignable to e0_2.
        this.level = level;
        this.url = url;
        this.path = path;
        this.token = token;
        this.port = port;
    }
}
