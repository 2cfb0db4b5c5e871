package com.gyf.barlibrary;

/**
 * Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary), which no registry here serves: whether
 * the system bars are shown or hidden.
 */
public enum BarHide {
    /** status and navigation bars shown */
    FLAG_SHOW_BAR,
    /** status and navigation bars hidden (immersive) */
    FLAG_HIDE_BAR
}
