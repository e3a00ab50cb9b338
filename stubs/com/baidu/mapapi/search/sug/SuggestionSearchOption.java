// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.sug.SuggestionSearchOption): the
// keyword, the city and whether results must lie in that city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city;
    String keyword;
    boolean cityLimit;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = Boolean.TRUE.equals(cityLimit);
        return this;
    }
}
