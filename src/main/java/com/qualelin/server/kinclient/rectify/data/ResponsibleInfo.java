/*
 * Holds a responsible person's id and display name. Because it is Serializable,
 * ResponsibleListActivity can return it as an Intent extra.
 */
package com.qualelin.server.kinclient.rectify.data;

import java.io.Serializable;

/**
 * 责任人 (SERVER_RESPONSIBLE_LIST).
 */
public class ResponsibleInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
