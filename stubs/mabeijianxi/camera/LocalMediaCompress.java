// Stand-in for the mabeijianxi video compressor: there is no encoder here, so compressing fails.
package mabeijianxi.camera;

import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.OnlyCompressOverBean;

public class LocalMediaCompress {
    public LocalMediaCompress(LocalMediaConfig config) {
    }

    public OnlyCompressOverBean startCompress() {
        return new OnlyCompressOverBean();
    }
}
