package com.ri.apinkpianogamethenewgeneration.model;

/**
 * One song: src is its file's URL (full or relative to the server), speed the rows a second the
 * tiles start falling at; best and stars are filled from the stored records.
 */
public class Music {
    public String id;
    public String title;
    public String src;
    public float speed;
    /**
     * These stay 0, the default for an int field, until the stored records fill them.
     */
    public int best;
    public int stars;
}
