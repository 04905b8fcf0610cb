package com.telvirex.app.util;

import java.util.ArrayList;

/** A list that keeps the newest maxSize elements: add drops the oldest beyond that. */
public class LimitedList<E> extends ArrayList<E> {
    private final int maxSize;

    public LimitedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > maxSize) remove(0);
        return true;
    }
}
