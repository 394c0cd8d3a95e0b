package com.base.common;

/**
 * How the story viewer lays out a subgroup's pages and item headers.
 */
public class CommonConstants {
    // false: a subgroup's pages are reached with next/previous and the page picker.
    public static final boolean SINGLE_PAGE = false;
    public static final boolean SHOW_HEADER_TEXT = true;
    // The header line is taken from the item's first words instead of its header attribute.
    public static final boolean HEADER_TEXT_AUTO_SCAN = true;
    public static final boolean HEADER_TEXT_NUMBERING = true;
    public static final int HEADER_TEXT_AUTO_SCAN_SPACE_COUNT = 3;
}
