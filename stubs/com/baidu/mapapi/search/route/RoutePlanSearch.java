// Plain stand-in for the Baidu search SDK class RoutePlanSearch: straight-line routes between points or places in stubs/com/baidu/places.txt.
package com.baidu.mapapi.search.route;

import com.baidu.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

/**
 * A route is one straight line from the start to the end. A node named by city and place is
 * found in the place list (same name first, else a name holding it); when an end can't be found
 * the result says not found. The result reaches the listener later on the main thread, unless the
 * search was destroyed by then.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        RouteNode from = resolve(option.from);
        RouteNode to = resolve(option.to);
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines = Collections.singletonList(new WalkingRouteLine(from, to));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        RouteNode from = resolve(option.from);
        RouteNode to = resolve(option.to);
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.routeLines = Collections.singletonList(new DrivingRouteLine(from, to));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static RouteNode resolve(PlanNode node) {
        if (node.location != null) {
            return new RouteNode(node.location);
        }
        List<Places.Place> found = Places.match(node.city, node.name);
        for (Places.Place place : found) {
            if (place.name.equals(node.name)) {
                return new RouteNode(place.location);
            }
        }
        return found.isEmpty() ? null : new RouteNode(found.get(0).location);
    }
}
