package com.velvelin.ads;

/** What a list asks for: its type (the tab index) and the page. */
public class QueryCriteria {

    public final int type;
    public final int page;

    public QueryCriteria(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }
}
