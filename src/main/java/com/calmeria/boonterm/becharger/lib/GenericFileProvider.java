/*
 * Extends AndroidX FileProvider unchanged, so all file URI sharing behavior is inherited.
 */
package com.calmeria.boonterm.becharger.lib;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
