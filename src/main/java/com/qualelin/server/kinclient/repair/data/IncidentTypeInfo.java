package com.qualelin.server.kinclient.repair.data;

import java.io.Serializable;

/**
 * A repair or complaint type: its code and name.
 */
public class IncidentTypeInfo implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
