// Plain stand-in for the Baidu search SDK class SuggestionResult.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        /** The place's name. */
        public String key;
        public LatLng pt;
    }

    private final List<SuggestionInfo> suggestions;

    /** An empty list means nothing matched: the result then holds none and says not found. */
    SuggestionResult(List<SuggestionInfo> suggestions) {
        if (suggestions.isEmpty()) {
            this.suggestions = null;
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            this.suggestions = suggestions;
        }
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
