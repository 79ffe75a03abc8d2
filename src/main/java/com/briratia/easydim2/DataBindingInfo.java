/*
 * An empty public class with no fields; its only member is a no-argument constructor that does
 * nothing.
 */
package com.briratia.easydim2;

public class DataBindingInfo {
    public DataBindingInfo() {
    }

}
