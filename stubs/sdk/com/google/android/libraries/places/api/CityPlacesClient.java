/** Part of the Places SDK stand-in (not served / can't run here), no SDK class: a PlacesClient answering from a list of world cities with their coordinates. */
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CityPlacesClient implements PlacesClient {
    private static final int MAX_PREDICTIONS = 5;

    /** City, country, latitude, longitude. */
    private static final Object[][] CITIES = {
            {"London", "United Kingdom", 51.5074, -0.1278},
            {"Paris", "France", 48.8566, 2.3522},
            {"Berlin", "Germany", 52.5200, 13.4050},
            {"Madrid", "Spain", 40.4168, -3.7038},
            {"Barcelona", "Spain", 41.3874, 2.1686},
            {"Rome", "Italy", 41.9028, 12.4964},
            {"Amsterdam", "Netherlands", 52.3676, 4.9041},
            {"Vienna", "Austria", 48.2082, 16.3738},
            {"Prague", "Czechia", 50.0755, 14.4378},
            {"Warsaw", "Poland", 52.2297, 21.0122},
            {"Kyiv", "Ukraine", 50.4501, 30.5234},
            {"Istanbul", "Türkiye", 41.0082, 28.9784},
            {"Cairo", "Egypt", 30.0444, 31.2357},
            {"Lagos", "Nigeria", 6.5244, 3.3792},
            {"Nairobi", "Kenya", -1.2921, 36.8219},
            {"Cape Town", "South Africa", -33.9249, 18.4241},
            {"Dubai", "United Arab Emirates", 25.2048, 55.2708},
            {"Mumbai", "India", 19.0760, 72.8777},
            {"New Delhi", "India", 28.6139, 77.2090},
            {"Bangkok", "Thailand", 13.7563, 100.5018},
            {"Singapore", "Singapore", 1.3521, 103.8198},
            {"Hong Kong", "China", 22.3193, 114.1694},
            {"Beijing", "China", 39.9042, 116.4074},
            {"Shanghai", "China", 31.2304, 121.4737},
            {"Seoul", "South Korea", 37.5665, 126.9780},
            {"Tokyo", "Japan", 35.6762, 139.6503},
            {"Sydney", "Australia", -33.8688, 151.2093},
            {"Melbourne", "Australia", -37.8136, 144.9631},
            {"Auckland", "New Zealand", -36.8485, 174.7633},
            {"New York", "United States", 40.7128, -74.0060},
            {"Los Angeles", "United States", 34.0522, -118.2437},
            {"Chicago", "United States", 41.8781, -87.6298},
            {"San Francisco", "United States", 37.7749, -122.4194},
            {"Toronto", "Canada", 43.6532, -79.3832},
            {"Mexico City", "Mexico", 19.4326, -99.1332},
            {"São Paulo", "Brazil", -23.5505, -46.6333},
            {"Buenos Aires", "Argentina", -34.6037, -58.3816},
    };

    /**
     * Cities whose name starts with the text come first, then cities whose "name, country" contains
     * it; case and accents are ignored.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // Unlike the Places service, the type filter and session token are ignored and only the 37
        // cities above are searched. For example, "sao" matches São Paulo by its name's prefix,
        // "spain" matches Madrid and Barcelona only through their country, and an empty or blank
        // query gives an empty list.
        String query = plain(request.getQuery() == null ? "" : request.getQuery().trim());
        List<AutocompletePrediction> prefixMatches = new ArrayList<>();
        List<AutocompletePrediction> otherMatches = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Object[] city : CITIES) {
                String name = (String) city[0];
                String fullText = name + ", " + city[1];
                if (plain(name).startsWith(query)) {
                    prefixMatches.add(prediction(city));
                } else if (plain(fullText).contains(query)) {
                    otherMatches.add(prediction(city));
                }
            }
        }
        prefixMatches.addAll(otherMatches);
        List<AutocompletePrediction> predictions = prefixMatches.subList(0, Math.min(MAX_PREDICTIONS, prefixMatches.size()));
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(new ArrayList<>(predictions)));
    }

    /** Only the fields asked for are filled in. */
    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // Ids are "city-" plus the lower-case, accent-free name with dashes for spaces (e.g.
        // "city-sao-paulo"), not the service's place ids. An id not in the list fails the Task
        // with an ApiException whose status code is CommonStatusCodes.ERROR.
        for (Object[] city : CITIES) {
            if (placeId(city).equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                Place.Builder place = Place.builder();
                if (fields.contains(Place.Field.ID)) {
                    place.setId(placeId(city));
                }
                if (fields.contains(Place.Field.NAME)) {
                    place.setName((String) city[0]);
                }
                if (fields.contains(Place.Field.ADDRESS)) {
                    place.setAddress(city[0] + ", " + city[1]);
                }
                if (fields.contains(Place.Field.LAT_LNG)) {
                    place.setLatLng(new LatLng((Double) city[2], (Double) city[3]));
                }
                return Tasks.forResult(FetchPlaceResponse.newInstance(place.build()));
            }
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
    }

    private static AutocompletePrediction prediction(Object[] city) {
        return AutocompletePrediction.builder(placeId(city))
                .setPrimaryText((String) city[0])
                .setSecondaryText((String) city[1])
                .setFullText(city[0] + ", " + city[1])
                .build();
    }

    private static String placeId(Object[] city) {
        return "city-" + plain((String) city[0]).replace(' ', '-');
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
