// Stand-in for the mabeijianxi recorder's settings, passed to the recorder screen (nothing is recorded here, so they are not kept).
package mabeijianxi.camera.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    public static class Buidler {
        public Buidler doH264Compress(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler setMediaBitrateConfig(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            return this;
        }

        public Buidler maxFrameRate(int rate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
