package com.bun.miitmdid.interfaces;

/**
 * Stand-in (device-id service) for the MSA OAID SDK 1.0.25 listener; Device implements it with a Proxy and reads
 * the second argument.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
