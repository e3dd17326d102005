// Plain stand-in for the Baidu search SDK class SearchResult: the outcome shared by all searches.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        /**
         * The SDK's ERRORNO has more values than these three.
         */
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
