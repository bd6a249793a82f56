/*
 * Holds one dictionary entry read from JSON, with its id, level, name, value and an enabled flag.
 * getContent exposes the value.
 */
package com.app.net.res.other;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SysDictionary implements Serializable {

    public boolean enable;
    public String dicId;
    public String dicLevel;
    public String dicName;
    public String dicValue;

    /**
     * Returns dicValue under a generic name. dicName is not used here.
     */
    public String getContent() {
        return dicValue;
    }
}
