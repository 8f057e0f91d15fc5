package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Contract for turning one Resource into another, given load Options.
 */
public interface Transformer {
    Resource transform(Resource valueHolder, Options contextHolder);
}
