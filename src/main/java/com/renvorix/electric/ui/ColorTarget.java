package com.renvorix.electric.ui;

/**
 * The setting that the colour picker edits.
 */
public enum ColorTarget {
    ctGlow,
    ctBeam,
    ctBackgr
}
