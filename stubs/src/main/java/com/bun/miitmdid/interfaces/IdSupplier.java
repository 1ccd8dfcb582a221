package com.bun.miitmdid.interfaces;

/**
 * Stand-in (device-id service) for the MSA OAID SDK 1.0.25 id holder that Device reads by reflection.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
