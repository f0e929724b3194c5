/*
 * Finds an image's orientation or type by trying each header parser in list order and returning
 * the first known answer. The public methods take an InputStream, a ByteBuffer or a descriptor
 * rewinder and wrap that source in a per-parser callback. The private loops c and g are shared by
 * all of them and stop at the first result other than -1 or UNKNOWN. Stream sources are marked
 * once and reset after each parser, and descriptor sources are rewound after each parser, so each
 * parser can read from the start.
 */
package com.bumptech.glide.load;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import descriptor.DescriptorRewinder;

import pool.BufferPool;

import stream.PooledBufferedInputStream;

public final class a_2 {

    /**
     * Returns -1 for a null stream or when no parser reports an orientation; after each parser the
     * stream is reset to its mark.
     */
    public static int a(List<ImageHeaderParser> parsers, InputStream is, final BufferPool arrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // Streams without mark support are wrapped so that each parser can reset to the start.
        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, arrayPool);
        }
        // The 5242880-byte mark limit bounds how far a parser may read and still reset; reading
        // past it may make the reset in the callback throw an IOException.
        is.mark(5242880);
        final InputStream markedInputStream = is;

        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedInputStream, arrayPool);
                } finally {
                    // Reset sits in finally so the next parser, and the caller, see the stream
                    // from the mark even when this parser throws.
                    markedInputStream.reset();
                }
            }
        });
    }

    /**
     * Each parser gets a fresh buffered stream over the rewound descriptor, so no mark is needed
     * here.
     */
    public static int b(List<ImageHeaderParser> parsers, final DescriptorRewinder rewinder,
                        final BufferPool arrayPool)
            throws IOException {
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream wrapped = null;
                try {
                    wrapped =
                            new PooledBufferedInputStream(
                                    new FileInputStream(rewinder.rewind().getFileDescriptor()), arrayPool);
                    return parser.getOrientation(wrapped, arrayPool);
                } finally {
                    if (wrapped != null) {
                        try {
                            // A failure while closing is dropped so it cannot replace the parser's
                            // result or exception.
                            wrapped.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }
                    // Rewinding after closing leaves the descriptor at its start for the next
                    // parser or for the caller.
                    rewinder.rewind();
                }
            }
        });
    }

    /**
     * Adapts one parser call to an int result so c can run the same loop for every source kind.
     */
    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Example: parsers returning -1 and then 6 give 6, and no later parser is called; an empty
     * list gives -1.
     */
    private static int c(List<ImageHeaderParser> parsers, f_2 callback)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            int result = callback.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same mark-and-reset scheme as a, but asks each parser for the image type and returns UNKNOWN
     * for a null stream.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, InputStream is, final BufferPool arrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, arrayPool);
        }
        is.mark(5242880);
        final InputStream markedInputStream = is;

        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedInputStream);
                } finally {
                    markedInputStream.reset();
                }
            }
        });
    }

    /**
     * Unlike the stream variants, nothing is reset between parsers here; the same buffer object
     * goes to each of them.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * Descriptor variant of the type lookup, with the same open, close and rewind cycle as b.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final DescriptorRewinder rewinder, final BufferPool arrayPool) throws IOException {
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream wrapped = null;
                try {
                    wrapped = new PooledBufferedInputStream(new FileInputStream(rewinder.rewind().getFileDescriptor()), arrayPool);
                    return parser.getType(wrapped);
                } finally {
                    if (wrapped != null) {
                        try {
                            wrapped.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }

                    rewinder.rewind();
                }
            }
        });
    }

    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Returns the first type other than UNKNOWN, or UNKNOWN when every parser returns it or the
     * list is empty.
     */
    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser.ImageType result = callback.a(parsers.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
