package com.velvelin.ads;

import java.util.ArrayList;

/** Where a list adapter takes its rows from. */
public interface ItemSource<T> {
    ArrayList<T> load(QueryCriteria criteria);
}
