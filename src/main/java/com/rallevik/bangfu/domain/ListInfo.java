/*
 * Gives each subclass T a resultData list of T; all subclasses are Serializable through it.
 */
package com.rallevik.bangfu.domain;

import java.io.Serializable;
import java.util.List;

public class ListInfo<T> implements Serializable {
    public List<T> resultData;
}
