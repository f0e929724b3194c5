package imaging.core;

import engine.Resource;

/**
 * A FileEncoder for Resource values that also reports an EncodeStrategy for given Options.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options options);
}
