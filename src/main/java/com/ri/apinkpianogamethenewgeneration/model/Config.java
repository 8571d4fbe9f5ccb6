package com.ri.apinkpianogamethenewgeneration.model;

import java.util.List;

/**
 * The config the server answers: upd is the store id of a required update (empty when none), msc
 * the songs, ads the ad units ([1] banner, [2] interstitial, empty for none) and cps the promoted
 * app (store id, title, image URL) or null.
 */
public class Config {
    public String upd;
    public List<Music> msc;
    /**
     * Entries [1] and [2] are read by position, so the array needs at least three entries, [0]
     * included.
     */
    public String[] ads;
    public String[] cps;
}
