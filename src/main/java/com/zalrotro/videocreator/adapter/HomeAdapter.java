/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zalrotro.videocreator.adapter;

public class HomeAdapter {
}
