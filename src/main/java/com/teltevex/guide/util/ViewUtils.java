/*
 * Declares an empty ViewUtils class with no fields or methods.
 */
package com.teltevex.guide.util;

public class ViewUtils {
}
