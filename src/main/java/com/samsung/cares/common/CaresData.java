/*
 * Carries one row of a server list between the parser, the adapters and the activities, passed
 * along as a Serializable intent extra.
 */
package com.samsung.cares.common;

import java.io.Serializable;

/**
 * One row of the server's product or content list. Every field starts as "", so callers may call
 * equals on any of them.
 */
public class CaresData implements Serializable {
    /**
     * Fixed so that a serialized row reads back under the same class version.
     */
    private static final long serialVersionUID = 1L;

    public String type = "";
    public String orgType = "";
    public String subType = "";
    public String title = "";
    public String contentId = "";
    public String contentURL = "";
    public String productName = "";
    public String productImage = "";
    public String enableRemoteCall = "";
}
