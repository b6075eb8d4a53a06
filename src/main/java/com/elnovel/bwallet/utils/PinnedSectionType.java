package com.elnovel.bwallet.utils;

import java.util.Map;

/**
 * One row of a pinned-section list: type 0 is a section header (a date), type 1 an item; map
 * holds the row's data.
 */
public class PinnedSectionType {
    public int type;
    public Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
