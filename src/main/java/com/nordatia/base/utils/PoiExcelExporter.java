/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordatia.base.utils;

public class PoiExcelExporter {

}
