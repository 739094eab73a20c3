// Stand-in for Baidu's SuggestionSearchOption (com.baidu.mapapi.search.sug).
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    /**
     * Keyword and city are dropped here; Baidu's option keeps them.
     */
    public SuggestionSearchOption keyword(String keyword) {
        return this;
    }

    public SuggestionSearchOption city(String city) {
        return this;
    }
}
