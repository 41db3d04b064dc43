/*
 * Map of string keys to object values that is filled through a fluent Builder. The no-argument
 * constructor gives an empty map. putData on a key that already exists replaces its value,
 * following HashMap.put.
 */
package com.elremex.pickmelive.bean;

import java.util.HashMap;

public class MapEntity {
    HashMap<String, Object> map = new HashMap<>();

    public MapEntity() {
    }

    /**
     * Takes the builder's map by reference, not as a copy. putData calls on the same builder after
     * build() therefore change the built entity's map too.
     */
    private MapEntity(Builder builder) {
        this.map = builder.map;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public static class Builder {

        private HashMap<String, Object> map = new HashMap<>();

        public Builder putData(String tag, Object value) {
            this.map.put(tag, value);
            return this;
        }

        public MapEntity build() {
            return new MapEntity(this);
        }

    }

}
