/*
 * An ObjectBox entity holding one server address under a store-assigned id.
 */
package com.renrira.com.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A server address kept in the ObjectBox store.
 */
@Entity
public class IPPOOL {
    /**
     * Zero means not yet stored; ObjectBox assigns a new id on put, so objects made with the
     * address-only constructor are inserted as new.
     */
    @Id
    public long IPPOOL_id;
    public String IPPOOL_address;

    public IPPOOL() {
    }

    public IPPOOL(long IPPOOL_id, String IPPOOL_address) {
        this.IPPOOL_id = IPPOOL_id;
        this.IPPOOL_address = IPPOOL_address;
    }

    public IPPOOL(String IPPOOL_address) {
        this.IPPOOL_address = IPPOOL_address;
    }
}
