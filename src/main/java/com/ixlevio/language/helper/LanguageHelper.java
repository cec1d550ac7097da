package com.ixlevio.language.helper;

/**
 * The app language of a screen; the landing screen holds one.
 */
public class LanguageHelper {
}
