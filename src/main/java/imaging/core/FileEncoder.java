/*
 * Contract for writing a T into a File under Options, returning a boolean.
 */
package imaging.core;

import java.io.File;

public interface FileEncoder<T> {

    boolean encode(T data, File file, Options options);
}
