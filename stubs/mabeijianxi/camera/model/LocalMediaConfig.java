// Stand-in for the mabeijianxi compressor's settings (nothing is encoded here, so they are not kept).
package mabeijianxi.camera.model;

public class LocalMediaConfig {
    public static class Buidler {
        public Buidler setVideoPath(String path) {
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            return this;
        }

        public Buidler doH264Compress(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler setFramerate(int rate) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig();
        }
    }
}
