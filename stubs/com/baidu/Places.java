// Part of the plain stand-in for the Baidu SDKs: the place list (places.txt) their searches and location answer from.
package com.baidu;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The places in places.txt, looked up by keyword or by distance, and the main-thread hand-off the
 * stand-ins use to answer asynchronously, as the real services do.
 */
public final class Places {

    /** One line of places.txt. */
    public static final class Place {
        public final String city;
        public final String name;
        public final String address;
        public final LatLng location;

        Place(String city, String name, String address, LatLng location) {
            this.city = city;
            this.name = name;
            this.address = address;
            this.location = location;
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split(",");
                    list.add(new Place(f[0], f[1], f[2],
                            new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.txt", e);
            }
            places = list;
        }
        return places;
    }

    /** The places in the city whose name holds the keyword. */
    public static List<Place> match(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        for (Place p : all()) {
            if (p.city.equals(city) && p.name.contains(keyword)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The place closest to the point. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = DistanceUtil.getDistance(point, p.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Where the device is: system property baidu.location ("lat,lng"), else the first place. */
    public static LatLng here() {
        String setting = System.getProperty("baidu.location");
        if (setting != null && setting.contains(",")) {
            String[] f = setting.split(",");
            return new LatLng(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()));
        }
        return all().get(0).location;
    }

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
