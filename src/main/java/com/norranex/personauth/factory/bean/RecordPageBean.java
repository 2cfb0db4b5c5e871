/*
 * Wraps one page of any record type; total is a long counting records across all pages, not just
 * those in records.
 */
package com.norranex.personauth.factory.bean;

import java.util.List;

/**
 * 分页结果：本页记录和分页信息
 */
public class RecordPageBean<T> {
    private List<T> records;
    private LzPage lzPage;

    public List<T> getRecords() {
        return records;
    }

    public LzPage getLzPage() {
        return lzPage;
    }

    public static class LzPage {
        private long total;

        public long getTotal() {
            return total;
        }
    }
}
