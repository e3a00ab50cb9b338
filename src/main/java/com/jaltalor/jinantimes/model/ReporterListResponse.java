/*
 * Carries a page of reporters as a list of MemlistsBean entries, nested inside a Data object.
 */
package com.jaltalor.jinantimes.model;

import java.util.List;

/**
 * A page of reporters.
 */
public class ReporterListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * No setter is offered, so the list stays null until something assigns the field directly.
     */
    public static class Data {
        private List<MemlistsBean> reporters;

        public List<MemlistsBean> getReporters() {
            return reporters;
        }
    }
}
