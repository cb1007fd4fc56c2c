/*
 * Declares a class with no fields, methods or explicit supertype.
 */
package com.selrelor.tv.Fragment;

public class NewsListFragment {
}
