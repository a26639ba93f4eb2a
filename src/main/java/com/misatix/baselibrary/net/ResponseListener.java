package com.misatix.baselibrary.net;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface ResponseListener {
}
