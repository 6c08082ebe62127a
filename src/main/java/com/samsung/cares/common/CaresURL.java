/*
 * Holds an address together with its type, both fixed at construction.
 */
package com.samsung.cares.common;

/**
 * An address to load, with the type that tells how its answer is read.
 */
public class CaresURL {
    private String type;
    private String url;

    public CaresURL(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getURL() {
        return url;
    }
}
