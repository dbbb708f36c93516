// Stand-in for AlbumCameraRecorder's MimeType (not served): the media types a pick may return.
package gaode.zhongjh.com.common.enums;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), WEBP("image/webp"), BMP("image/bmp"),
    MP4("video/mp4"), THREEGPP("video/3gpp"), MKV("video/x-matroska"), WEBM("video/webm");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP, BMP);
    }

    /**
     * This ofVideo lacks types that the library's has, such as MPEG, QuickTime and AVI.
     */
    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP, MKV, WEBM);
    }
}
