/*
 * Shared key constant, so every place using it spells it identically.
 */
package com.lorroren.intudemo.Utilities;

public class Constants {
    public static final String KEY_BITMAP = "bitmap";
}
