// Stand-in for AlbumCameraRecorder's SaveStrategy (not served): where taken pictures and videos are kept.
package gaode.zhongjh.com.common.entity;

public class SaveStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
