/*
 * Declares one generic operation that turns a string into a value of type T.
 */
package com.norranex.personauth.factory.parser;

import org.json.JSONException;

public interface Parser<T> {
    T parse(String str) throws JSONException;
}
