// Stand-in for the mabeijianxi compressor's result: never a success here, so there is no output path.
package mabeijianxi.camera.model;

public class OnlyCompressOverBean {
    public boolean isSucceed() {
        return false;
    }

    public String getVideoPath() {
        return null;
    }
}
