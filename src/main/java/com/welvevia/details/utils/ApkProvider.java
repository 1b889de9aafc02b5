/*
 * Subclasses FileProvider with no added members, so all behaviour comes from FileProvider.
 */
package com.welvevia.details.utils;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {
}
