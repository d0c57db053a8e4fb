/*
 * Generic holder for list responses. Callers read the items through getData, and total is a
 * separate field from the size of data.
 */
package com.ixvavan.manga.model.entity;

import java.util.List;

/**
 * A page of results: {"total": n, "data": [...]}.
 */
public class Container<T> {

    private int total;
    private List<T> data;

    public Container() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
