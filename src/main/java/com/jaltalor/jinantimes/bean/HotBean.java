/*
 * A hot-word row in the news list. It inherits every news-row field from StrategyNews and adds a
 * list of HotItem entries, each holding one hotWord string.
 */
package com.jaltalor.jinantimes.bean;

import java.util.List;

/**
 * 热词行
 */
public class HotBean extends StrategyNews {
    private List<HotItem> list;

    public List<HotItem> getList() {
        return list;
    }

    public void setList(List<HotItem> list) {
        this.list = list;
    }

    public static class HotItem {
        private String hotWord;

        public String getHotWord() {
            return hotWord;
        }
    }
}
