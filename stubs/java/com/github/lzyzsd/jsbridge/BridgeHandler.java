// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge): a Java handler that a page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     what the page passed (a string, usually JSON)
     * @param function answers the page
     */
    void handler(String data, CallBackFunction function);
}
