/*
 * Empty FileProvider subclass, which lets the manifest declare a provider under this class name.
 */
package app.checkmd.provider.common.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
