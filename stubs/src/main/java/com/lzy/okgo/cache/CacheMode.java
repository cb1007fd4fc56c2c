// Stands in for OkGo 3.x (com.lzy.okgo) CacheMode. DEFAULT is plain HTTP caching: the request
// always goes to the network and no reply is stored by the app layer.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also defines modes that store replies and read them back; this stub has only DEFAULT.
     */
    DEFAULT
}
