/*
 * Subclasses FileProvider without overriding anything, so it behaves exactly like its parent.
 */
package com.lorvotor.cute.anime.girl;

import androidx.core.content.FileProvider;

public class fileprovider extends FileProvider {

}
