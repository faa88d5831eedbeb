package com.bravedex.management.shop.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries a request-parameter map through a Bundle or an ARouter extra.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public SerializableMap(Map<String, Object> map) {
        // A copy in insertion order, so the holder stays serializable whatever map it was given.
        this.map = map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
