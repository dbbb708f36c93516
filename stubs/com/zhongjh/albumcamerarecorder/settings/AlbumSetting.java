// Stand-in for AlbumCameraRecorder's AlbumSetting (not served): options of the album part of a pick.
package com.zhongjh.albumcamerarecorder.settings;

import gaode.zhongjh.com.common.enums.MimeType;

import java.util.Set;

public class AlbumSetting {
    Set<MimeType> mimeTypes;

    /**
     * Here the setters below ignore their argument; the library's album screen uses each.
     */
    public AlbumSetting(boolean mediaTypeExclusive) {
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        return this;
    }

    public AlbumSetting originalEnable(boolean enable) {
        return this;
    }

    public AlbumSetting maxOriginalSize(int sizeMb) {
        return this;
    }

    public AlbumSetting showSingleMediaType(boolean single) {
        return this;
    }
}
