/*
 * Nests the forecasts two levels deep: data holds a DataBean, which holds a list of ForecastsBean
 * entries, each with high, low, current and picture values, all as text.
 */
package com.jaltalor.jinantimes.model;

import java.io.Serializable;
import java.util.List;

/**
 * The weather of a city: a forecast for each coming day, today first.
 */
public class WeatherResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Check that the list is neither null nor empty before reading its first entry.
         */
        private List<ForecastsBean> forecasts;

        public List<ForecastsBean> getForecasts() {
            return forecasts;
        }

        public static class ForecastsBean implements Serializable {
            /**
             * The high, low and current values are strings, so comparing or formatting them as
             * numbers needs parsing first.
             */
            private String high;
            private String low;
            private String now;
            private String thumb;

            public String getHigh() {
                return high;
            }

            public String getNow() {
                return now;
            }

            public String getLow() {
                return low;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
