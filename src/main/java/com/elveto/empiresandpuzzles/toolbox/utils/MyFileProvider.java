/*
 * Subclasses the androidx FileProvider without adding members, inheriting all its behavior.
 */
package com.elveto.empiresandpuzzles.toolbox.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
