/*
 * Unchecked exception for file storage failures, built from a message or wrapping a failed package
 * lookup.
 */
package oblanex.protocol;

import android.content.pm.PackageManager;

public final class FileStorageException extends RuntimeException {

  public FileStorageException(String detail) {
    super(detail);
  }

  public FileStorageException(PackageManager.NameNotFoundException e) {
    super("Failed to initialize FileStorage", e);
  }
}
