package imaging.core;

import java.io.IOException;

import engine.Resource;

/**
 * Decoder contract: handles tests whether a source fits, and decode produces a sized Resource.
 */
public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
