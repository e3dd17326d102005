// Plain stand-in for the Baidu search SDK class BikingRouteResult (no biking search is made).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
