package imaging.core;

import android.content.Context;

import engine.Resource;

/**
 * A Key that turns a Resource into a new Resource at a given size.
 */
public interface Transformation<T> extends Key {

    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
