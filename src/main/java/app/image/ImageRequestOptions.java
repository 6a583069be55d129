package app.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options ImageRequestManager keeps for its builders.
 */
public class ImageRequestOptions extends RequestOptions {
}
