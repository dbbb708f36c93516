package com.mivenix.kct.utils;

/**
 * The older screens' image loader. Its users only create one (their images go through Glide), so it
 * holds nothing yet.
 */
public class AsyncImageLoader {
}
